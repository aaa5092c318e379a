/*
 * Kotlin one-argument callback that prints a received throwable's stack trace and returns Unit;
 * LearningModeViewModel passes its single shared instance to safeSubscribe as the error handler.
 */
package com.prilenia.uipro.learningmode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorLogger extends Lambda implements Function1 {

  public static final ErrorLogger INSTANCE = new ErrorLogger();

  ErrorLogger() {
    super(1);
  }

  public final void invoke(Throwable throwable) {
    throwable.printStackTrace();
  }

  @Override public Object invoke(Object o) {
    invoke((Throwable) o);
    return Unit.INSTANCE;
  }
}
