/*
 * Rx map step that throws only when the SSID matches ATOM_SSID and the supplicant state is
 * COMPLETED, and passes every other WifiInfo through.
 */
package com.prilenia.ui.wifi.connection

import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import com.prilenia.ui8.bundle.RegexPattern
import io.reactivex.functions.Function

internal object NonAtomChecker : Function<WifiInfo, WifiInfo> {

    override fun apply(t: WifiInfo): WifiInfo = validateNotAtom(t)

    private fun validateNotAtom(info: WifiInfo): WifiInfo {
        val ssid: String = info.ssid
        // A matching SSID therefore still passes while the connection is not yet COMPLETED, unlike
        // in InternetProviderChecker.
        if (
                ssid.matches(RegexPattern.ATOM_SSID.pattern.toRegex())
                && info.supplicantState == SupplicantState.COMPLETED
        ) {
            throw Exception("AP is an Atom")
        }
        return info
    }

}
