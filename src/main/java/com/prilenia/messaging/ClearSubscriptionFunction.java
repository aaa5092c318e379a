package com.prilenia.messaging;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

/**
 * Stateless singleton: checks the observable is not null, then returns the same instance.
 */
public final class ClearSubscriptionFunction implements Observable.Transformer {

	public static final ClearSubscriptionFunction INSTANCE = new ClearSubscriptionFunction();

	private ClearSubscriptionFunction() {}

	@Override
	public final Object call(Object t) {
		Observable observable = (Observable) t;
		Intrinsics.checkNotNullParameter(observable, "it");
		return observable;
	}

}
