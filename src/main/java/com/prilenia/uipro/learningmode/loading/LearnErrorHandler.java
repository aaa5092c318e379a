package com.prilenia.uipro.learningmode.loading;

import kotlin.c0.d.l_2;
import kotlin.c0.e.n_2;
import kotlin.v;

/**
 * Error callback for startLearn. It only prints the stack trace, so a failure leaves the screen
 * state unchanged.
 */
final class LearnErrorHandler extends n_2 implements l_2 {
   public static final LearnErrorHandler INSTANCE = new LearnErrorHandler();

   public final void invoke(Throwable throwable) {
      kotlin.c0.e.l_2.e(throwable, "throwable");
      throwable.printStackTrace();
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Throwable) value);
      return v.a;
   }

   LearnErrorHandler() {
      super(1);
   }
}
