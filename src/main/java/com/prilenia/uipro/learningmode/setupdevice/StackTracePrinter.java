/*
 * Kotlin one-argument function object that prints a throwable's stack trace and returns Unit. It
 * is held as a single shared INSTANCE.
 */
package com.prilenia.uipro.learningmode.setupdevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Simple helper that prints completable failures.
 */
final class StackTracePrinter extends Lambda implements Function1 {
	public static final StackTracePrinter INSTANCE = new StackTracePrinter();

	public final void invoke(Throwable throwable) {
		throwable.printStackTrace();
	}

	StackTracePrinter() {
		super(1);
	}

	@Override
	public Object invoke(Object throwable) {
		this.invoke((Throwable)throwable);
		return Unit.INSTANCE;
	}
}
