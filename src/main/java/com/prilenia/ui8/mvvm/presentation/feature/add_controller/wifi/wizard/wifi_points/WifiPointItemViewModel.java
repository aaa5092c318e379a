package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.a0;
import androidx.lifecycle.t;

import com.lordemex.data.ezlo.hub.nma.models.pojo.Wifi;

import kotlin.c0.e.l_2;

/**
 * Row model for one scanned network. It keeps its own SSID and reports whether that SSID matches
 * the selection shared by all rows.
 */
public final class WifiPointItemViewModel extends androidx.databinding.a {

    private final t<String> ssid;

    private final Wifi wifi;
    private final LiveData<Boolean> ssidMatches;

    public WifiPointItemViewModel(Wifi wifiPojo, t<String> selectedSsid) {
        l_2.e(wifiPojo, "wifiPojo");
        l_2.e(selectedSsid, "selectedSsid");
        wifi = wifiPojo;

        ssid = new t<>();
        ssid.n(wifi.getSsid());

        LiveData data = a0.a(selectedSsid, new e.a.a.c.a<String, Boolean>() {
            @Override
            public final Boolean apply(String str) {
                // A null selection means nothing is chosen yet, so no row matches.
                if (str == null) {
                    return false;
                }
                // Compares against this row's own SSID value at the moment the selection changes.
                return TextUtils.equals(str, (CharSequence) WifiPointItemViewModel.this.getSsid().e());
            }
        });
        l_2.d(data, "Transformations.map(sele…edSsid, ssid.value)\n    }");
        ssidMatches = data;
    }

    public final t<String> getSsid() {
        return ssid;
    }

    public final Wifi getWifi() {
        return wifi;
    }

    public final LiveData<Boolean> getSsidMatches() {
        return ssidMatches;
    }

}
