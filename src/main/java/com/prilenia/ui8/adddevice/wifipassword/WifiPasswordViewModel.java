/*
 * Holds two observable strings for data binding, both starting empty: the typed password and a
 * hint that the fragment sets to the network SSID.
 */
package com.prilenia.ui8.adddevice.wifipassword;

import androidx.databinding.ObservableField;

public final class WifiPasswordViewModel {
    private ObservableField<String> password = new ObservableField<>("");
    private ObservableField<String> hint = new ObservableField<>("");

    public final ObservableField<String> getHint() {
        return this.hint;
    }

    public final ObservableField<String> getPassword() {
        return this.password;
    }

}
