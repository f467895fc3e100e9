package com.ixdavio;

public abstract class StringPairs {
   private static final String divideRegex = ",";

   /**
    * Element 0 of split's result must be an integer string with no spaces, or parseInt throws
    * NumberFormatException.
    */
   public static final int parseFirstInt(String $this$parseFirstInt) {
      return Integer.parseInt(kotlin.text.StringsKt.split($this$parseFirstInt, new String[]{divideRegex}, false, 0).get(0));
   }

   /**
    * Needs at least two elements in split's result, or get(1) throws IndexOutOfBoundsException. A
    * leading space also fails parseInt.
    */
   public static final int parseSecondInt(String $this$parseSecondInt) {
      return Integer.parseInt(kotlin.text.StringsKt.split($this$parseSecondInt, new String[]{divideRegex}, false, 0).get(1));
   }
}
