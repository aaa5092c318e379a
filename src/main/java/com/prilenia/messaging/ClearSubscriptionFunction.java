package com.prilenia.messaging;

import n.e_2;

/**
 * Stateless singleton: calls BasePresenter.clearSubscription on the observable, then returns the
 * same instance.
 */
public final class ClearSubscriptionFunction implements e_2.c {

	public static final ClearSubscriptionFunction INSTANCE = new ClearSubscriptionFunction();

	private ClearSubscriptionFunction() {}

	@Override
	public final Object call(Object t) {
		e_2 observable = (e_2) t;
		BasePresenter.clearSubscription(observable);
		return observable;
	}

}
