/*
 * A reusable one-argument Kotlin callback that prints a Throwable's stack trace, used as the error
 * handler for subscriptions.
 */
package com.prilenia.ui8.zwavesettings.devicerediscovery;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorLogger extends Lambda implements Function1 {
   public static final ErrorLogger INSTANCE = new ErrorLogger();

   ErrorLogger() {
      // Arity 1 for the Kotlin Lambda base.
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Throwable)value);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable throwable) {
      throwable.printStackTrace();
   }
}
