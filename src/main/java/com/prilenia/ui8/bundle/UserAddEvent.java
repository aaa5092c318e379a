/*
 * Singleton User_Add analytics event, sent without extras because mask 2 sets them to null.
 */
package com.prilenia.ui8.bundle;

public final class UserAddEvent extends BaseEvent {
    public static final UserAddEvent INSTANCE = new UserAddEvent();

    private UserAddEvent() {
        super("User_Add", null, 2, null);
    }
}
