/*
 * Checks a Wi-Fi password typed for a given access point and, when it is long enough, sends it
 * with the verification code through HikVisionWifiPasswordSender. onPasswordChanged gates the
 * input. createWirelessPassword copies the access point's network mode, channel, SSID and security
 * mode around the trimmed key. submitPassword runs the request through executeUseCaseWithProgress
 * and reports the outcome to the view.
 */
package com.prilenia.ui8.adddevice.wifipassword

import com.prilenia.messaging.BasePresenter
import com.lordemex.data.service.mios.models.controller.AccessPoint
import com.lordemex.data.service.mios.models.controller.PasswordValue
import com.lordemex.data.service.mios.models.controller.WPA
import com.lordemex.data.service.mios.models.controller.WirelessPassword
import com.lordemex.data.service.mios.models.controller.WirelessSecurity
import com.lordemex.domain.controller.HikVisionWifiPasswordSender

class WifiPasswordPresenter2(private val itemAccessPointItem: AccessPoint, private val verificationCode: String, view: WifiPasswordView) : BasePresenter<WifiPasswordView>(view), WifiPasswordPresenter {

    /**
     * Compared against the trimmed length, so "  abcdefg " (7 characters once trimmed) is rejected
     * while " abcdefgh " passes.
     */
    private val minPasswordLength = 8

    override fun onPasswordChanged(valuePassword: String) {

        // Shorter input shows an error and is never submitted. The check uses the trimmed
        // length, matching the key that is sent.
        if (valuePassword.trim().length < minPasswordLength) {
            view.showPasswordError()
            return
        }

        view.resetPasswordField()
        submitPassword(createWirelessPassword(valuePassword))
    }


    private fun createWirelessPassword(password: String): WirelessPassword {

        val wirelessNetworkMode: String = itemAccessPointItem.wirelessNetworkMode
        val channel: String? = itemAccessPointItem.channel
        val ssid: String? = itemAccessPointItem.ssid
        val keyManagement: String? = itemAccessPointItem.securityMode
        // Both the key and its length come from the trimmed password, so " secret12 " is sent as
        // the 8-character key "secret12".
        val wpa: WPA = WPA(sharedKey = password.trim(), wpaKeyLength = password.trim().length)
        val wirelessSecurity: WirelessSecurity = WirelessSecurity(keyManagement, wpa)
        // The leading false is the same for every request; all other fields come unchanged from
        // the access point given to the constructor.
        val wirelessPassword: WirelessPassword = WirelessPassword(PasswordValue(false, wirelessNetworkMode, channel, ssid, wirelessSecurity))

        return wirelessPassword
    }


    private fun submitPassword(wirelessPassword: WirelessPassword) {
        // The subscription is registered through addNetworkSubscription. Success shows the wait
        // dialog only while the view is still attached, and any error shows the password error.
        addNetworkSubscription(executeUseCaseWithProgress(HikVisionWifiPasswordSender(verificationCode, wirelessPassword), true)
                .subscribe({ if (isAttached) view.showWaitDialog() }, { view.showPasswordError() }))
    }

}
