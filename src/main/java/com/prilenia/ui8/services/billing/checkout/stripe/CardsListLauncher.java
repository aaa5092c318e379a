/*
 * Opens the saved cards screen once a Stripe ephemeral key is available, and recognises its
 * result. launch shows progress on an optional view, waits for the first key, clears the
 * remembered invalid payment id and starts the cards activity with request code 123; handleResult
 * reports success only for that same code.
 */
package com.prilenia.ui8.services.billing.checkout.stripe;

import android.app.Activity;
import android.content.Intent;

import com.homeautomation.signature.R;
import com.prilenia.support.MessageView;
import com.prilenia.ui8.services.billing.checkout.PaymentFlowHandler;
import com.prilenia.ui8.services.billing.payment.cards.CardsListActivity;
import com.prilenia.ui8.stripe.StripeEphemeralKeyProvider;
import com.lordemex.data.utils.RxUtils;

/**
 * Launches and handles results of a cards list activity
 */
public class CardsListLauncher implements PaymentFlowHandler {
    private final Activity activity;

    public CardsListLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Loads the ephemeral key, then opens the cards list, showing progress on the given view.
     */
    @Override
    public void launch(final MessageView view, final boolean paymentRequired) {
        if (view != null) {
            view.showProgressBar(true, R.string.loading_protect);
        }
        // Only the first key is used; on failure the error is logged, and a given view gets its
        // progress hidden and a generic error message.
        StripeEphemeralKeyProvider.getEphemeralKey()
                .take(1)
                .compose(RxUtils.applySchedulers())
                .subscribe(key ->
                {
                    if (view != null) {
                        view.showProgressBar(false);
                    }
                    // Clearing the cache lets a card that is picked again in the list pass the
                    // invalid id check.
                    PaymentIdCache.saveInvalidPaymentId(null);
                    activity.startActivityForResult(
                            CardsListActivity.newIntent(activity, paymentRequired, false),
                            123);
                }, t ->
                {
                    timber.log.Timber.e(t, "error loading the ephemeral key");
                    if (view != null) {
                        view.showProgressBar(false);
                        view.showMessage(R.string.error);
                    }
                });
    }

    @Override
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        // A cancelled cards screen returns false, so callers fall back to their own result
        // handling.
        return requestCode == 123 && resultCode == Activity.RESULT_OK;
    }
}
