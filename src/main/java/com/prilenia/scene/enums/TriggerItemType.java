/*
 * Two kinds of trigger item, an event and an argument, with values 1 and 2.
 */
package com.prilenia.scene.enums;

public enum TriggerItemType {
    ITEM_TRIGGER_EVENT(1),
    ITEM_TRIGGER_ARG(2);

    private final int value;

    TriggerItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
