package com.prilenia.uipro.learningmode.loading;

import kotlin.c0.d.l_2;
import kotlin.c0.e.n_2;
import kotlin.v;

/**
 * Error callback for the Z-Wave stopInclude request. It prints the trace and leaves the screen
 * state untouched.
 */
final class ZWaveErrorHandler extends n_2 implements l_2 {
   public static final ZWaveErrorHandler INSTANCE = new ZWaveErrorHandler();

   public final void invoke(Throwable throwable) {
      kotlin.c0.e.l_2.e(throwable, "throwable");
      throwable.printStackTrace();
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Throwable) value);
      return v.a;
   }

   ZWaveErrorHandler() {
      super(1);
   }
}
