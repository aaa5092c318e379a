/*
 * Kotlin one-argument callback that prints a received throwable's stack trace and returns Unit;
 * AddControllerViewModel passes its single shared instance as the error handler for the include
 * command.
 */
package com.prilenia.uipro.learningmode.addcontroller;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorLogger extends Lambda implements Function1 {

  public static final ErrorLogger INSTANCE = new ErrorLogger();

  ErrorLogger() {
    super(1);
  }

  public final void invoke(Throwable it) {
    final Throwable throwable = it;
    throwable.printStackTrace();
  }

  @Override public Object invoke(Object o) {
    invoke((Throwable) o);
    return Unit.INSTANCE;
  }
}
