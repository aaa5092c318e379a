/*
 * Singleton login analytics event; mask 2 makes its extras null.
 */
package com.prilenia.ui8.bundle;

public final class LoginEvent extends BaseEvent {
    public static final LoginEvent INSTANCE = new LoginEvent();

    private LoginEvent() {
        super("login", null, 2, null);
    }
}
