/*
 * Card storage operations the cards presenter calls: list, add, delete and set default, with add
 * results delivered through onActivityResult.
 */
package com.prilenia.ui8.services.billing.payment.cards;

import android.content.Intent;

import java.util.List;

import rx.Observable;

public interface CardRepository {
    void setPaymentSession(boolean paymentSession);

    void launchAddCard();

    Observable<Void> deleteCard(String id);

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    Observable<List<CardItemData>> loadCards();

    Observable<Void> setDefaultCard(String id);
}
