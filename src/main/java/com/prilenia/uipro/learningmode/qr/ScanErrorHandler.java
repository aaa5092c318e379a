package com.prilenia.uipro.learningmode.qr;

import kotlin.c0.d.l_2;
import kotlin.c0.e.n_2;
import kotlin.v;

/**
 * Error callback for setDeviceSpecificKey. It prints the trace, so a failed submit does not
 * navigate or show an error.
 */
final class ScanErrorHandler extends n_2 implements l_2 {
   public static final ScanErrorHandler INSTANCE = new ScanErrorHandler();

   public final void invoke(Throwable it) {
      kotlin.c0.e.l_2.e(it, "it");
      it.printStackTrace();
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Throwable) value);
      return v.a;
   }

   ScanErrorHandler() {
      super(1);
   }
}
