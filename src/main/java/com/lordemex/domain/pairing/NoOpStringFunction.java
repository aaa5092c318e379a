package com.lordemex.domain.pairing;

import n.n.f_2;

public final class NoOpStringFunction implements f_2 {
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
