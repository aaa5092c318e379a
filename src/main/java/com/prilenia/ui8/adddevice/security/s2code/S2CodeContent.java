package com.prilenia.ui8.adddevice.security.s2code;

import androidx.databinding.ObservableBoolean;

/**
 * State of the S2 code entry screen bound to its layout: whether the code came from a scanned QR
 * code.
 */
public final class S2CodeContent {
    public final ObservableBoolean qrCodeProvided = new ObservableBoolean(false);
}
