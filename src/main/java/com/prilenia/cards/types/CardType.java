/*
 * Card kinds with integer values; the dashboard presenter sorts cards by these values in ascending
 * order, so firmware comes first and energy comes last.
 */
package com.prilenia.cards.types;

public enum CardType {
    CARD_FIRMWARE_UPDATE(1),
    CARD_SECURITY_TYPE(2),
    CARD_CMS_TYPE(3),
    CARD_STATUS_TYPE(4),
    CARD_STATUS_BATTERY(5),
    CARD_STATUS_STORAGE(6),
    CARD_STATUS_CELLULAR(7),
    CARD_AML_TYPE(8),
    CARD_ENERGY_TYPE(9);

    private final int value;

    CardType(int value) {
        this.value = value;
    }

    public int getValue() {return value;}
}
