/*
 * Rx map step that passes WifiInfo through only when its SSID fully matches the ATOM_SSID pattern
 * and the supplicant state is COMPLETED; otherwise it throws so a retry operator can try again.
 */
package com.prilenia.ui.wifi.connection

import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import com.prilenia.ui8.bundle.RegexPattern
import io.reactivex.functions.Function

internal object AtomChecker : Function<WifiInfo, WifiInfo> {

    override fun apply(t: WifiInfo): WifiInfo = validateAtom(t)

    private fun validateAtom(info: WifiInfo): WifiInfo {
        // A null SSID throws at this assignment and fails the stream just like a mismatch.
        val ssid: String = info.ssid
        if (
                ssid.matches(RegexPattern.ATOM_SSID.pattern.toRegex())
                &&
                info.supplicantState == SupplicantState.COMPLETED
            ) {
        } else {
            throw Exception("AP is not an Atom")
        }
        return info
    }

}
