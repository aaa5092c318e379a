/*
 * Rx map step that passes WifiInfo through only when the supplicant state is COMPLETED and the
 * SSID does not match the ATOM_SSID pattern; otherwise it throws.
 */
package com.prilenia.ui.wifi.connection

import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import com.prilenia.ui8.bundle.RegexPattern
import io.reactivex.functions.Function

internal object InternetProviderChecker : Function<WifiInfo, WifiInfo> {

    override fun apply(t: WifiInfo): WifiInfo = validateInternetProvider(t)

    private fun validateInternetProvider(info: WifiInfo): WifiInfo {
        val ssid: String = info.ssid
        // For example, a matching SSID fails even when COMPLETED, and a non-matching SSID fails
        // while the connection is still in progress.
        if (
                ssid.matches(RegexPattern.ATOM_SSID.pattern.toRegex())
                ||
                info.supplicantState != SupplicantState.COMPLETED
            ) {
            throw Exception("AP is not an Internet Provider")
        }
        return info
    }

}
