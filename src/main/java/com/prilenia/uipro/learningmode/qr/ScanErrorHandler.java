/*
 * Error callback for setting the device-specific key from a scanned code. It prints the
 * Throwable's stack trace and returns Unit, so a failed call posts no navigation.
 */
package com.prilenia.uipro.learningmode.qr;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ScanErrorHandler extends Lambda implements Function1 {
   public static final ScanErrorHandler INSTANCE = new ScanErrorHandler();

   public final void invoke(Throwable it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      it.printStackTrace();
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Throwable) value);
      return Unit.INSTANCE;
   }

   ScanErrorHandler() {
      super(1);
   }
}
