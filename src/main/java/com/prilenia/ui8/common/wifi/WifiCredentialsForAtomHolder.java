/*
 * Holds Wi-Fi credentials and two device identifiers in mutable string fields, plus a LiveData
 * flag for the connect button that is fixed at construction. The no-argument constructor fills
 * every string with "" and creates a fresh LiveData, so default fields are non-null. equals,
 * hashCode and toString cover all five fields, comparing holders by their current field values.
 */
package com.prilenia.ui8.common.wifi;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

public final class WifiCredentialsForAtomHolder {
    private String ssid;
    private String passkey;
    private String maccAddress;
    private String pkDeviceId;
    /**
     * There is no setter, so callers change the button state by setting values on this LiveData,
     * not by replacing it.
     */
    private final MutableLiveData<Boolean> isConnectBtnClicked;

    public WifiCredentialsForAtomHolder(String ssid, String passkey, String maccAddress, String pkDeviceId,
            MutableLiveData<Boolean> isConnectBtnClicked) {
        this.ssid = ssid;
        this.passkey = passkey;
        this.maccAddress = maccAddress;
        this.pkDeviceId = pkDeviceId;
        this.isConnectBtnClicked = isConnectBtnClicked;
    }

    public WifiCredentialsForAtomHolder() {
        this("", "", "", "", new MutableLiveData<>());
    }

    public final String getMaccAddress() {
        return maccAddress;
    }

    public final String getPasskey() {
        return passkey;
    }

    public final String getPkDeviceId() {
        return pkDeviceId;
    }

    public final String getSsid() {
        return ssid;
    }

    public final MutableLiveData<Boolean> isConnectBtnClicked() {
        return isConnectBtnClicked;
    }

    public final void setMaccAddress(String maccAddress) {
        this.maccAddress = maccAddress;
    }

    public final void setPasskey(String passkey) {
        this.passkey = passkey;
    }

    public final void setPkDeviceId(String pkDeviceId) {
        this.pkDeviceId = pkDeviceId;
    }

    public final void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true at once. Otherwise null or a non-holder fails instanceof and
        // yields false, and another holder must match on every field through Objects.equals, which
        // treats two nulls as equal.
        if (this != o) {
            if (o instanceof WifiCredentialsForAtomHolder) {
                WifiCredentialsForAtomHolder other = (WifiCredentialsForAtomHolder) o;
                if (Objects.equals(ssid, other.ssid) && Objects.equals(passkey, other.passkey)
                        && Objects.equals(maccAddress, other.maccAddress) && Objects.equals(pkDeviceId, other.pkDeviceId)
                        && Objects.equals(isConnectBtnClicked, other.isConnectBtnClicked)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field's hash, or 0 for null, is added and the sum multiplied by 31. For example,
        // ssid "a" (hash 97) with the other four null gives 97 × 31^4 = 89,581,537. Setters change
        // the hash after mutation.
        int result = (ssid != null ? ssid.hashCode() : 0) * 31;
        result = (result + (passkey != null ? passkey.hashCode() : 0)) * 31;
        result = (result + (maccAddress != null ? maccAddress.hashCode() : 0)) * 31;
        result = (result + (pkDeviceId != null ? pkDeviceId.hashCode() : 0)) * 31;
        return result + (isConnectBtnClicked != null ? isConnectBtnClicked.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "WifiCredentialsForAtomHolder(ssid=" + ssid + ", passkey=" + passkey + ", maccAddress=" + maccAddress
                + ", pkDeviceId=" + pkDeviceId + ", isConnectBtnClicked=" + isConnectBtnClicked + ")";
    }
}
