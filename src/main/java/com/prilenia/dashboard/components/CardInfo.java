/*
 * Mutable holder for one dashboard card: its type, status, title, subtitle, count, key and
 * position index, all filled through setters. equals and hashCode compare every field except
 * title, so two cards that differ only by title count as equal. toString prints only the type and
 * status.
 */
package com.prilenia.dashboard.components;

import com.prilenia.cards.types.CardType;

public class CardInfo {

    private CardType cardType;
    private int status;

    private String subtitle;
    private String title;

    private int count;

    private String key;

    /**
     * The index takes part in equality, so the same card at another position is not equal to it.
     */
    private int index;

    public CardType getCardType() {
        return cardType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CardInfo that = (CardInfo) o;

        if (this.status != that.status) return false;
        if (this.count != that.count) return false;
        if (this.index != that.index) return false;
        if (this.cardType != that.cardType) return false;
        // Null-safe: two cards with null keys are equal on this field.
        if (this.key != null ? !this.key.equals(that.key) : that.key != null) return false;
        return this.subtitle != null ? this.subtitle.equals(that.subtitle) : that.subtitle == null;

    }

    public String getTitle() {
        return title;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int hashCode() {
        // Folds the same six fields used by equals into a chain with multiplier 31, so equal cards
        // hash alike. Title is left out here as it is in equals.
        int result = this.cardType != null ? this.cardType.hashCode() : 0;
        result = 31 * result + this.status;
        result = 31 * result + (this.key != null ? this.key.hashCode() : 0);
        result = 31 * result + (this.subtitle != null ? this.subtitle.hashCode() : 0);
        result = 31 * result + this.count;
        result = 31 * result + this.index;
        return result;
    }

    @Override
    public String toString() {
        return "CardInfoComponent{" +
                "cardType=" + cardType +
                ", status=" + status +
                '}';
    }
}
