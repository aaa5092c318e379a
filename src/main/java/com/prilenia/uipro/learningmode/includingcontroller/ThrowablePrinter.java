/*
 * Error callback that prints a throwable's stack trace and returns Unit; INSTANCE lets callers
 * share one object instead of creating new ones.
 */
package com.prilenia.uipro.learningmode.includingcontroller;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ThrowablePrinter implements Function1<Throwable, Unit> {
   public static final ThrowablePrinter INSTANCE = new ThrowablePrinter();

   @Override
   public Unit invoke(Throwable throwable) {
      throwable.printStackTrace();
      return Unit.INSTANCE;
   }

   ThrowablePrinter() {
   }
}
