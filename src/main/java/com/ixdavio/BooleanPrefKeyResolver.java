/*
 * Shared singleton that booleanPref$default uses when it receives no key function. Its get casts
 * the receiver to KProperty and returns that property's name.
 */
package com.ixdavio;

// Default key for boolean preferences: the delegated property's name
final class BooleanPrefKeyResolver extends kotlin.jvm.internal.PropertyReference1Impl {
   public static final BooleanPrefKeyResolver INSTANCE = new BooleanPrefKeyResolver();

   BooleanPrefKeyResolver() {
      super(kotlin.reflect.KProperty.class, "name", "getName()Ljava/lang/String;", 0);
   }

   @Override
   public Object get(Object receiver) {
      // Any receiver other than a KProperty throws ClassCastException.
      return ((kotlin.reflect.KProperty)receiver).getName();
   }
}
