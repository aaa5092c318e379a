/*
 * Names of bundle entries; BundleParamsKt uses name() of several constants as its bundle keys.
 */
package com.prilenia.ui8.bundle;

public enum BundleKey {
    STATE_HOLDER,

    WS_REQ_BODY,
    WS_SERVER_RELAY,
    WS_ACTION,

    isError,
    msg,
    title,
    textNo,
    textOk,
    serialOfAtom,
    maccAddressOfAtom,
    isAutoDismiss
}
