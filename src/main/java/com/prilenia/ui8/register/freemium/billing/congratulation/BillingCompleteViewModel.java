/*
 * Holds a one-shot completion event for the billing-complete screen: markCompleted sets it to
 * true, and observers reach it through getCompleted.
 */
package com.prilenia.ui8.register.freemium.billing.congratulation;

import android.app.Application;

import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;

public final class BillingCompleteViewModel extends DoorbellViewModel {

	/**
	 * Created once per view model, so every observer shares the same event.
	 */
	private final SingleLiveEvent<Boolean> completed = new SingleLiveEvent<>();

	public BillingCompleteViewModel(Application application) {
		super(application);
	}

	public final SingleLiveEvent<Boolean> getCompleted() {
		return completed;
	}

	public final void markCompleted() {
		completed.setValue(true);
	}
}
