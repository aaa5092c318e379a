/*
 * A shared, stateless function that casts its input to String; a non-String input throws
 * ClassCastException.
 */
package com.lordemex.domain.pairing;

import rx.functions.Func1;

public final class NoOpStringFunction implements Func1<Object, String> {
   public static final NoOpStringFunction INSTANCE = new NoOpStringFunction();

   private NoOpStringFunction() {
   }

   @Override
   public final String call(Object o) {
      return (String) o;
   }
}
