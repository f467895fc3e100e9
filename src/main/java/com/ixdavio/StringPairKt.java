package com.ixdavio;

public abstract class StringPairKt {
   private static final String divideRegex = ",";

   /**
    * Element 0 of e0's result must be an integer string with no spaces, or parseInt throws
    * NumberFormatException.
    */
   public static final int parseFirstInt(String $this$parseFirstInt) {
      return Integer.parseInt((String)kotlin.text.StringsKt.split((CharSequence)$this$parseFirstInt, new String[]{divideRegex}, false, 0).get(0));
   }

   /**
    * Needs at least two elements in e0's result, or get(1) throws IndexOutOfBoundsException. A
    * leading space also fails parseInt.
    */
   public static final int parseSecondInt(String $this$parseSecondInt) {
      return Integer.parseInt((String)kotlin.text.StringsKt.split((CharSequence)$this$parseSecondInt, new String[]{divideRegex}, false, 0).get(1));
   }
}
