/*
 * A single shared one-argument Kotlin function that logs a Throwable to Timber at debug level and
 * returns Unit; ScanViewModel uses it as an error callback.
 */
package com.prilenia.uipro.smartstart.scan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ScanErrorLogger extends Lambda implements Function1 {
   public static final ScanErrorLogger INSTANCE = new ScanErrorLogger();

   @Override
   public Object invoke(Object throwable) {
      invoke((Throwable) throwable);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable it) {
      timber.log.Timber.d(it);
   }

   ScanErrorLogger() {
      super(1);
   }
}
