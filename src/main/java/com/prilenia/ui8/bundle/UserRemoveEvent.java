/*
 * Singleton User_Remove analytics event, sent without extras because mask 2 sets them to null.
 */
package com.prilenia.ui8.bundle;

public final class UserRemoveEvent extends BaseEvent {
    public static final UserRemoveEvent INSTANCE = new UserRemoveEvent();

    private UserRemoveEvent() {
        super("User_Remove", null, 2, null);
    }
}
