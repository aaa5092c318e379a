/*
 * A Kotlin function reference to Throwable.printStackTrace, exposed as a Function1. invoke casts
 * its argument to Throwable, prints the stack trace and returns Unit. subscribeAndPrintError wraps
 * the shared INSTANCE.
 */
package com.prilenia.ui8.extensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

 final class StackTracePrinter extends FunctionReferenceImpl implements Function1 {
  public static final StackTracePrinter INSTANCE;
  public final void printStackTrace3(Throwable p1) {

    p1.printStackTrace();

  }

  static{
    StackTracePrinter printer;
    INSTANCE = printer = new StackTracePrinter();
  }

   StackTracePrinter() {
    // Describes the referenced member: arity 1, receiver class, member name and JVM signature.
    super(1, Throwable.class, "printStackTrace", "printStackTrace()V", 0);
  }

  @Override
  public Object invoke(Object p1) {
    	this.printStackTrace3((Throwable) p1);

    return Unit.INSTANCE;
  }
}
