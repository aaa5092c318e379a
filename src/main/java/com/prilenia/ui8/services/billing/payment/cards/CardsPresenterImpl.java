/*
 * Keeps the card list and the selected card id for the cards screen and syncs them with a
 * CardRepository. Cards load at construction and again after a delete or a handled add-card
 * result; each load sets the selection to the card marked default. Row taps change only the local
 * default flags, and saveSelectedCard alone sends the choice to the repository before handing the
 * id to the view. Errors from any call are printed and shown as a long toast with the exception
 * message.
 */
package com.prilenia.ui8.services.billing.payment.cards;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.lordemex.data.application.Injection;

import java.util.List;

import rx.Observable;

public class CardsPresenterImpl extends BasePresenter<CardsView> implements CardsPresenter {

    private final CardRepository cardRepository;
    private List<CardItemData> cards;
    private String selectedCardId;

    CardsPresenterImpl(CardsView view, CardRepository cardRepository, boolean isPaymentSession) {
        super(view);
        this.cardRepository = cardRepository;
        // Set before loadCards so the repository knows the session type when the first load
        // starts.
        cardRepository.setPaymentSession(isPaymentSession);
        loadCards();
    }

    private static String findSelectedCardId(List<CardItemData> cards) {
        if (cards == null || cards.size() <= 0) {
            return null;
        }
        // Takes the first card with isDefault set, or null when no card is marked.
        CardItemData defaultCard = Observable.from(cards)
                .toBlocking()
                .firstOrDefault(null, card -> card.isDefault);
        return defaultCard != null ? defaultCard.id : null;
    }

    private CardItemData withDefault(CardItemData card, boolean isDefault) {
        CardItemData.Builder builder = new CardItemData.Builder(card);
        builder.isDefault(isDefault);
        return builder.build();
    }

    private void loadCards() {
        showProgressBar(true, R.string.loading_protect);
        addLegacySubscription(cardRepository.loadCards().subscribe(
                cards -> {
                    showProgressBar(false);
                    this.cards = cards;
                    // The selection resets to the default card on each load, discarding a choice
                    // that was not yet saved.
                    selectedCardId = findSelectedCardId(cards);
                    refreshView();
                },
                throwable -> {
                    showProgressBar(false);
                    throwable.printStackTrace();
                    Toast.makeText(Injection.provideContext(), throwable.getMessage(), Toast.LENGTH_LONG).show();
                }
        ));
    }

    private void markDefaultCard(String id) {
        if (cards == null) {
            return;
        }
        // Moves the default flag in place. For example, with A as default and id B, A is replaced
        // by a copy with false and B by a copy with true, and then the view redraws.
        for (CardItemData card : cards) {
            if (TextUtils.equals(id, card.id) && !card.isDefault) {
                cards.set(cards.indexOf(card), withDefault(card, true));
            } else if (card.isDefault) {
                cards.set(cards.indexOf(card), withDefault(card, false));
            }
        }
        refreshView();
    }

    private void refreshView() {
        // Results that arrive while the view is detached stay in cards and are shown on the next
        // resume.
        if (!isAttached()) {
            return;
        }
        showProgressBar(false);
        if (cards != null) {
            view.showCards(cards);
        } else {
            // With no list yet, because loading is still running or has failed, the add-card flow
            // starts, but only while the view's one-time flag is still set.
            if (view.consumeAddFirstCardFlag()) {
                cardRepository.launchAddCard();
            }
        }
    }

    @Override public void saveSelectedCard() {
        // There is nothing to save until a load has found a default card or a row has been tapped.
        if (selectedCardId == null) {
            return;
        }

        showProgressBar(true, R.string.loading_protect);
        addLegacySubscription(cardRepository.setDefaultCard(selectedCardId).subscribe(
                callResult -> {
                    showProgressBar(false);
                    view.returnSelectedCard(selectedCardId);
                },
                throwable -> {
                    showProgressBar(false);
                    throwable.printStackTrace();
                    Toast.makeText(Injection.provideContext(), throwable.getMessage(), Toast.LENGTH_LONG).show();
                }
        ));
    }

    @Override public void onReceived(String id) {
        // Tapping the card that is already selected changes nothing.
        if (!TextUtils.equals(id, selectedCardId)) {
            selectedCardId = id;
            markDefaultCard(id);
        }
    }

    @Override public void resume() {
        super.resume();
        refreshView();
    }

    @Override public boolean matches(String id) {
        // Returns true on every path; deletion happens only after the user confirms in the dialog.
        if (cards == null || cards.size() <= 1) {
            // Only show delete dialog if user has multiple cards
            return true;
        }
        view.confirmDelete(() -> {
            showProgressBar(true, R.string.loading_protect);
            addLegacySubscription(cardRepository.deleteCard(id).subscribe(
                    callResult -> {
                        // Clears the selection if the deleted card was the chosen one, then
                        // reloads so the list and the default come from the repository again.
                        if (TextUtils.equals(id, selectedCardId)) {
                            selectedCardId = null;
                        }
                        showProgressBar(false);
                        loadCards();
                    },
                    throwable -> {
                        showProgressBar(false);
                        throwable.printStackTrace();
                        Toast.makeText(Injection.provideContext(), throwable.getMessage(), Toast.LENGTH_LONG).show();
                    }
            ));
        });
        return true;
    }

    @Override public void openAddCard() {
        cardRepository.launchAddCard();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the repository reports the result as its own.
        if (cardRepository.onActivityResult(requestCode, resultCode, data)) {
            loadCards();
        }
    }
}
