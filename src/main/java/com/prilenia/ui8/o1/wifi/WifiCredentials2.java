package com.prilenia.ui8.o1.wifi;

import androidx.lifecycle.MutableLiveData;

/**
 * The Wi-Fi network picked for the hub in the add-controller wizard, shared by the wizard's
 * screens through the add-controller injector: the network name, the passkey typed for it, and
 * whether the connect button has been pressed.
 */
public final class WifiCredentials2 {
    private String ssid;
    private String passkey;
    private final MutableLiveData<Boolean> isConnectBtnClicked = new MutableLiveData<>(false);

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPasskey() {
        return passkey;
    }

    public void setPasskey(String passkey) {
        this.passkey = passkey;
    }

    public MutableLiveData<Boolean> getIsConnectBtnClicked() {
        return isConnectBtnClicked;
    }
}
