/*
 * Decides how ServicesPresenterImpl handles a chosen option: details screen, link or dialer.
 */
package com.prilenia.ui8.services.list;

public enum ServiceActionType {
    ACTIVITY,
    LINK,
    PHONE_NO
}
