package com.ixdavio;

// Default key for long preferences: the delegated property's name
final class LongPrefKeyResolver extends k9.v_2 {
   public static final LongPrefKeyResolver INSTANCE = new LongPrefKeyResolver();

   LongPrefKeyResolver() {
      super(kotlin.reflect.k_2.class, "name", "getName()Ljava/lang/String;", 0);
   }

   @Override
   public Object get(Object receiver) {
      // Because the key is the property's name, renaming the property moves it to a new key and
      // leaves the old value unread.
      return ((kotlin.reflect.k_2)receiver).getName();
   }
}
