/*
 * Kotlin function object of arity one that startLearning passes as the error callback. It prints
 * the stack trace of the Throwable it receives and returns Unit, leaving screen state unchanged.
 */
package com.prilenia.uipro.learningmode.loading;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class LearnErrorHandler extends Lambda implements Function1 {
   public static final LearnErrorHandler INSTANCE = new LearnErrorHandler();

   public final void invoke(Throwable throwable) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
      throwable.printStackTrace();
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Throwable) value);
      return Unit.INSTANCE;
   }

   LearnErrorHandler() {
      super(1);
   }
}
