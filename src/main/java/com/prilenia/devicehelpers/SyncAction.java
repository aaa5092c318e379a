/*
 * Sync actions whose toString yields a display label rather than the constant name, so SEND_COLOR
 * prints "Send Color".
 */
package com.prilenia.devicehelpers;

public enum SyncAction {
    NONE("None"),
    UPDATE_COLOR("Update Color"),
    UPDATE_TEMPERATURE("Update Temperature"),
    SEND_COLOR("Send Color"),
    SEND_TEMPERATURE("Send Temperature");

    private final String label;

    SyncAction(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
