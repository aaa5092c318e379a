package com.prilenia.ui8.services.billing.payment.cards;

import android.content.Intent;

import java.util.List;

import n.e_2;

public interface CardRepository {
    void setPaymentSession(boolean paymentSession);

    void launchAddCard();

    e_2<Void> deleteCard(String id);

    /**
     * Returns true when it handled the result; the presenter then reloads the cards.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    e_2<List<CardItemData>> loadCards();

    e_2<Void> setDefaultCard(String id);
}
