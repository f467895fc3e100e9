package com.ixdavio;

import android.content.SharedPreferences;

/**
 * Property delegates backed by SharedPreferences. The key is recomputed from the property on every
 * read and write.
 */
public abstract class SharedPreferencesDelegates {
   public static final n9.d_2 booleanPref(final SharedPreferences $this$booleanPref, final boolean defaultValue, final j9.l_2 key) {
      return new n9.d_2() {
         @Override
         public Boolean a(Object thisRef, kotlin.reflect.k_2 property) {
            // A missing key yields defaultValue. A stored value of another type makes getBoolean
            // throw ClassCastException.
            return $this$booleanPref.getBoolean((String)key.v(property), defaultValue);
         }

         // apply() makes the change visible in memory at once and writes it to disk
         // asynchronously, with no error reported.
         public void setValue(Object thisRef, kotlin.reflect.k_2 property, boolean value) {
            SharedPreferences.Editor editor = $this$booleanPref.edit();
            String prefKey = (String)key.v(property);
            SharedPreferences.Editor updated = editor.putBoolean(prefKey, value);
            updated.apply();
         }

         @Override
         public void b(Object thisRef, kotlin.reflect.k_2 property, Object value) {
            // Untyped entry point that unboxes to the boolean overload. A null value throws
            // NullPointerException.
            this.setValue(thisRef, property, (Boolean)value);
         }
      };
   }

   // Bit 1 of the mask: default value omitted; bit 2: key omitted (property name is used)
   public static n9.d_2 booleanPref$default(SharedPreferences preferences, boolean defaultValue, j9.l_2 key, int mask, Object defaultsMarker) {
      if ((mask & 1) != 0) {
         defaultValue = false;
      }

      if ((mask & 2) != 0) {
         key = BooleanPrefKeyResolver.INSTANCE;
      }

      return booleanPref(preferences, defaultValue, key);
   }

   public static final n9.d_2 intPref(final SharedPreferences $this$intPref, final int defaultValue, final j9.l_2 key) {
      return new n9.d_2() {
         @Override
         public Integer a(Object thisRef, kotlin.reflect.k_2 property) {
            return $this$intPref.getInt((String)key.v(property), defaultValue);
         }

         public void setValue(Object thisRef, kotlin.reflect.k_2 property, int value) {
            SharedPreferences.Editor editor = $this$intPref.edit();
            String prefKey = (String)key.v(property);
            SharedPreferences.Editor updated = editor.putInt(prefKey, value);
            updated.apply();
         }

         @Override
         public void b(Object thisRef, kotlin.reflect.k_2 property, Object value) {
            // A non-Number value throws ClassCastException. A Long is narrowed by intValue, so
            // 4294967297L is stored as 1.
            this.setValue(thisRef, property, ((Number)value).intValue());
         }
      };
   }

   /**
    * Same mask scheme as booleanPref$default: bit 1 makes the default 0, and bit 2 uses the
    * property name as the key.
    */
   public static n9.d_2 intPref$default(SharedPreferences preferences, int defaultValue, j9.l_2 key, int mask, Object defaultsMarker) {
      if ((mask & 1) != 0) {
         defaultValue = 0;
      }

      if ((mask & 2) != 0) {
         key = IntPrefKeyResolver.INSTANCE;
      }

      return intPref(preferences, defaultValue, key);
   }

   public static final n9.d_2 longPref(final SharedPreferences $this$longPref, final long defaultValue, final j9.l_2 key) {
      return new n9.d_2() {
         @Override
         public Long a(Object thisRef, kotlin.reflect.k_2 property) {
            return $this$longPref.getLong((String)key.v(property), defaultValue);
         }

         public void setValue(Object thisRef, kotlin.reflect.k_2 property, long value) {
            SharedPreferences.Editor editor = $this$longPref.edit();
            String prefKey = (String)key.v(property);
            SharedPreferences.Editor updated = editor.putLong(prefKey, value);
            updated.apply();
         }

         @Override
         public void b(Object thisRef, kotlin.reflect.k_2 property, Object value) {
            this.setValue(thisRef, property, ((Number)value).longValue());
         }
      };
   }

   /**
    * Same mask scheme as booleanPref$default: bit 1 makes the default 0L, and bit 2 uses the
    * property name as the key.
    */
   public static n9.d_2 longPref$default(SharedPreferences preferences, long defaultValue, j9.l_2 key, int mask, Object defaultsMarker) {
      if ((mask & 1) != 0) {
         defaultValue = 0L;
      }

      if ((mask & 2) != 0) {
         key = LongPrefKeyResolver.INSTANCE;
      }

      return longPref(preferences, defaultValue, key);
   }

   public static final n9.d_2 stringPref(final SharedPreferences $this$stringPref, final String defaultValue, final j9.l_2 key) {
      return new n9.d_2() {
         @Override
         public String a(Object thisRef, kotlin.reflect.k_2 property) {
            String value = $this$stringPref.getString((String)key.v(property), defaultValue);
            if (value == null) {
               value = defaultValue;
            }

            return value;
         }

         public void setValue(Object thisRef, kotlin.reflect.k_2 property, String value) {
            SharedPreferences.Editor editor = $this$stringPref.edit();
            String prefKey = (String)key.v(property);
            // Passing null to putString removes the key, so the next read returns defaultValue.
            SharedPreferences.Editor updated = editor.putString(prefKey, value);
            updated.apply();
         }

         @Override
         public void b(Object thisRef, kotlin.reflect.k_2 property, Object value) {
            this.setValue(thisRef, property, (String)value);
         }
      };
   }
}
