/*
 * Adds save, add-card and activity-result handling to the presenter, which also acts as the
 * listener for card rows.
 */
package com.prilenia.ui8.services.billing.payment.cards;

import android.content.Intent;

import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.services.billing.checkout.PaymentMethodItem;

public interface CardsPresenter extends Presenter, PaymentMethodItem.PaymentMethodItemListener {
    void saveSelectedCard();

    void openAddCard();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
