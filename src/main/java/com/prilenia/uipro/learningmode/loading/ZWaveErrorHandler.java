/*
 * Kotlin function object of arity one passed as the error callback for the Z-Wave stopInclude
 * call. It prints the Throwable's stack trace and returns Unit, leaving screen state unchanged.
 */
package com.prilenia.uipro.learningmode.loading;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZWaveErrorHandler extends Lambda implements Function1 {
   public static final ZWaveErrorHandler INSTANCE = new ZWaveErrorHandler();

   public final void invoke(Throwable throwable) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
      throwable.printStackTrace();
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Throwable) value);
      return Unit.INSTANCE;
   }

   ZWaveErrorHandler() {
      super(1);
   }
}
