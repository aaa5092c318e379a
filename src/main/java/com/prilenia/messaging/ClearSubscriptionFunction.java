package com.prilenia.messaging;

import rx.Observable;

/**
 * Stateless singleton: calls BasePresenter.clearSubscription on the observable, then returns the
 * same instance.
 */
public final class ClearSubscriptionFunction implements Observable.Transformer {

	public static final ClearSubscriptionFunction INSTANCE = new ClearSubscriptionFunction();

	private ClearSubscriptionFunction() {}

	@Override
	public final Object call(Object t) {
		Observable observable = (Observable) t;
		BasePresenter.clearSubscription(observable);
		return observable;
	}

}
