package com.lordemex.domain.pairing;

import rx.functions.Func1;

public final class NoOpStringFunction implements Func1 {
   public static final NoOpStringFunction INSTANCE = new NoOpStringFunction();

   private NoOpStringFunction() {
   }

   /**
    * Only casts; a non-String argument fails with ClassCastException.
    */
   @Override
   public final Object call(Object o) {
      String s = (String) o;
      return s;
   }
}
