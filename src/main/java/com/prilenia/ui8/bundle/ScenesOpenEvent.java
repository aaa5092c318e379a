/*
 * Singleton Scenes_Open analytics event; mask 2 sends it with null extras.
 */
package com.prilenia.ui8.bundle;

public final class ScenesOpenEvent extends BaseEvent {
    public static final ScenesOpenEvent INSTANCE = new ScenesOpenEvent();

    private ScenesOpenEvent() {
        super("Scenes_Open", null, 2, null);
    }
}
