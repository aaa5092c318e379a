package com.prilenia.ui8.services.billing;

import androidx.databinding.ObservableBoolean;

/**
 * The footer row under the plan list: terms checkbox, continue and cancel. Actions go to the
 * presenter. Continue starts disabled and no payment is complete until the screen says so.
 */
public class BillingPlanFooterViewModel {
    public final ObservableBoolean continueEnabled = new ObservableBoolean(false);
    public final ObservableBoolean hasPlans = new ObservableBoolean(false);
    public final ObservableBoolean cardInfoVisible = new ObservableBoolean(false);
    public final ObservableBoolean paymentComplete = new ObservableBoolean(false);
    public final ObservableBoolean termsAccepted = new ObservableBoolean(false);
    private final BillingPlanPresenter presenter;

    public BillingPlanFooterViewModel(BillingPlanPresenter presenter) {
        this.presenter = presenter;
    }

    public void onTermsChecked(boolean accepted) {
        termsAccepted.set(accepted);
        presenter.onTermsAccepted(accepted);
    }

    public void onContinueClicked() {
        presenter.onConfirm();
    }

    public void onCancelClicked() {
        presenter.onCancel();
    }
}
