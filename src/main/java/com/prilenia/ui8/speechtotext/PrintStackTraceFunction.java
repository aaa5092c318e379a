/*
 * Wraps Throwable.printStackTrace as a one-argument Kotlin function: invoke casts its argument to
 * Throwable, prints that throwable's stack trace and returns Unit, and one shared INSTANCE serves
 * all callers.
 */
package com.prilenia.ui8.speechtotext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to Throwable.printStackTrace, used as an error handler
final class PrintStackTraceFunction extends FunctionReferenceImpl implements Function1 {
  public static final PrintStackTraceFunction INSTANCE = new PrintStackTraceFunction();

  PrintStackTraceFunction() {
    super(1, Throwable.class, "printStackTrace", "printStackTrace()V", 0);
  }

  @Override
  public Object invoke(Object p1) {
    printStackTrace((Throwable) p1);
    return Unit.INSTANCE;
  }

  public final void printStackTrace(Throwable p1) {
    p1.printStackTrace();
  }
}
