package com.prilenia.ui8.register.account.notifications;

/**
 * The inputs of the notifications step the user can be pointed at. The ordinals double as action
 * ids.
 */
public enum NotificationField {
    PHONE,
    COUNTRY_CODE
}
