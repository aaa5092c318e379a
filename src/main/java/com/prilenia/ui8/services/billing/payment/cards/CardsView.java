/*
 * Screen operations the cards presenter drives: showing cards, a one-time add-card flag, delete
 * confirmation and returning the chosen card.
 */
package com.prilenia.ui8.services.billing.payment.cards;

import androidx.annotation.NonNull;

import com.prilenia.messaging.BaseView;

import java.util.List;

import rx.functions.Action0;

public interface CardsView extends BaseView {
    void showCards(List<CardItemData> items);

    boolean consumeAddFirstCardFlag();

    void confirmDelete(Action0 onConfirm);

    void returnSelectedCard(@NonNull String cardId);
}
