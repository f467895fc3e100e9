/*
 * Builds property delegates that each bind one SharedPreferences entry of a fixed type: boolean,
 * int, long or String. Every get and set calls the key function with the property to compute the
 * key, so the key is never cached, and a missing entry reads as the given default. Writes go
 * through a fresh editor and apply. The $default variants use mask bits to replace omitted
 * arguments, then call the matching factory.
 */
package com.ixdavio;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public abstract class SharedPreferencesDelegates {
   public static final ReadWriteProperty booleanPref(final SharedPreferences $this$booleanPref, final boolean defaultValue, final Function1 key) {
      return new ReadWriteProperty() {
         @Override
         public Boolean getValue(Object thisRef, KProperty property) {
            // A stored value of another type under the same key makes getBoolean throw
            // ClassCastException.
            return $this$booleanPref.getBoolean((String)key.invoke(property), defaultValue);
         }

         public void setValue(Object thisRef, KProperty property, boolean value) {
            SharedPreferences.Editor editor = $this$booleanPref.edit();
            String prefKey = (String)key.invoke(property);
            // apply updates the in-memory map at once and writes to disk in the background, so a
            // read right after sees the new value, but disk errors are not reported.
            SharedPreferences.Editor updated = editor.putBoolean(prefKey, value);
            updated.apply();
         }

         @Override
         public void setValue(Object thisRef, KProperty property, Object value) {
            // ReadWriteProperty's generic setter lands here; the cast unboxes, so a null value
            // throws NullPointerException.
            this.setValue(thisRef, property, (boolean)value);
         }
      };
   }

   // Bit 1 of the mask: default value omitted; bit 2: key omitted (property name is used)
   public static ReadWriteProperty booleanPref$default(SharedPreferences preferences, boolean defaultValue, Function1 key, int mask, Object defaultsMarker) {
      // Example: mask 3 sets both bits, giving default false and the name key, so a property named
      // soundOn uses the key soundOn.
      if ((mask & 1) != 0) {
         defaultValue = false;
      }

      if ((mask & 2) != 0) {
         key = BooleanPrefKeyResolver.INSTANCE;
      }

      return booleanPref(preferences, defaultValue, key);
   }

   public static final ReadWriteProperty intPref(final SharedPreferences $this$intPref, final int defaultValue, final Function1 key) {
      return new ReadWriteProperty() {
         @Override
         public Integer getValue(Object thisRef, KProperty property) {
            return $this$intPref.getInt((String)key.invoke(property), defaultValue);
         }

         public void setValue(Object thisRef, KProperty property, int value) {
            SharedPreferences.Editor editor = $this$intPref.edit();
            String prefKey = (String)key.invoke(property);
            SharedPreferences.Editor updated = editor.putInt(prefKey, value);
            updated.apply();
         }

         @Override
         public void setValue(Object thisRef, KProperty property, Object value) {
            // Any Number is narrowed with intValue; a Long of 4294967297 would be stored as 1.
            this.setValue(thisRef, property, ((Number)value).intValue());
         }
      };
   }

   /**
    * Same mask bits as booleanPref$default: bit 1 gives default 0, and bit 2 gives the
    * property-name key.
    */
   public static ReadWriteProperty intPref$default(SharedPreferences preferences, int defaultValue, Function1 key, int mask, Object defaultsMarker) {
      if ((mask & 1) != 0) {
         defaultValue = 0;
      }

      if ((mask & 2) != 0) {
         key = IntPrefKeyResolver.INSTANCE;
      }

      return intPref(preferences, defaultValue, key);
   }

   public static final ReadWriteProperty longPref(final SharedPreferences $this$longPref, final long defaultValue, final Function1 key) {
      return new ReadWriteProperty() {
         @Override
         public Long getValue(Object thisRef, KProperty property) {
            return $this$longPref.getLong((String)key.invoke(property), defaultValue);
         }

         public void setValue(Object thisRef, KProperty property, long value) {
            SharedPreferences.Editor editor = $this$longPref.edit();
            String prefKey = (String)key.invoke(property);
            SharedPreferences.Editor updated = editor.putLong(prefKey, value);
            updated.apply();
         }

         @Override
         public void setValue(Object thisRef, KProperty property, Object value) {
            this.setValue(thisRef, property, ((Number)value).longValue());
         }
      };
   }

   /**
    * Mask 1 alone keeps the caller's key function and only sets the default to 0L.
    */
   public static ReadWriteProperty longPref$default(SharedPreferences preferences, long defaultValue, Function1 key, int mask, Object defaultsMarker) {
      if ((mask & 1) != 0) {
         defaultValue = 0L;
      }

      if ((mask & 2) != 0) {
         key = LongPrefKeyResolver.INSTANCE;
      }

      return longPref(preferences, defaultValue, key);
   }

   public static final ReadWriteProperty stringPref(final SharedPreferences $this$stringPref, final String defaultValue, final Function1 key) {
      return new ReadWriteProperty() {
         @Override
         public String getValue(Object thisRef, KProperty property) {
            String value = $this$stringPref.getString((String)key.invoke(property), defaultValue);
            // A null from getString is replaced by the default; with a null default the result is
            // still null.
            if (value == null) {
               value = defaultValue;
            }

            return value;
         }

         public void setValue(Object thisRef, KProperty property, String value) {
            SharedPreferences.Editor editor = $this$stringPref.edit();
            String prefKey = (String)key.invoke(property);
            // Putting null removes the entry, so the next read returns the default.
            SharedPreferences.Editor updated = editor.putString(prefKey, value);
            updated.apply();
         }

         @Override
         public void setValue(Object thisRef, KProperty property, Object value) {
            this.setValue(thisRef, property, (String)value);
         }
      };
   }
}
