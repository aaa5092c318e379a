/*
 * Callback pair: a card reports that it changed and gives its position.
 */
package com.prilenia.cards.listeners;

public interface CardListener {
    void onCardChanged();
    int getPosition();
}
