package com.ixdavio;

// Default key for int preferences: the delegated property's name
final class IntPrefKeyResolver extends k9.v_2 {
   public static final IntPrefKeyResolver INSTANCE = new IntPrefKeyResolver();

   IntPrefKeyResolver() {
      super(kotlin.reflect.k_2.class, "name", "getName()Ljava/lang/String;", 0);
   }

   @Override
   public Object get(Object receiver) {
      // Because the key is the property's name, renaming the property moves it to a new key and
      // leaves the old value unread.
      return ((kotlin.reflect.k_2)receiver).getName();
   }
}
