/*
 * Wraps one scanned Wifi entry for a list row and reports whether it is the selected network. The
 * ssid LiveData is set once from the Wifi object. ssidMatches is derived by mapping a selection
 * LiveData that the rows share, so every row recomputes when the selection changes.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import com.lordemex.data.ezlo.hub.nma.models.pojo.Wifi;

import kotlin.jvm.internal.Intrinsics;

public final class WifiPointItemViewModel extends androidx.databinding.BaseObservable {

    private final MutableLiveData<String> ssid;

    private final Wifi wifi;
    private final LiveData<Boolean> ssidMatches;

    public WifiPointItemViewModel(Wifi wifiPojo, MutableLiveData<String> selectedSsid) {
        Intrinsics.checkNotNullParameter(wifiPojo, "wifiPojo");
        Intrinsics.checkNotNullParameter(selectedSsid, "selectedSsid");
        wifi = wifiPojo;

        ssid = new MutableLiveData<>();
        ssid.setValue(wifi.getSsid());

        LiveData data = Transformations.map(selectedSsid, new androidx.arch.core.util.Function<String, Boolean>() {
            @Override
            public final Boolean apply(String selected) {
                // A null selection means nothing is picked, so the row reports false instead of
                // comparing against null.
                if (selected == null) {
                    return false;
                }
                // Reads this row's ssid value at mapping time; for example, selection "Home" with
                // ssid "Home" yields true, and with ssid "Guest" yields false.
                return TextUtils.equals(selected, (CharSequence) WifiPointItemViewModel.this.getSsid().getValue());
            }
        });
        Intrinsics.checkNotNullExpressionValue(data, "Transformations.map(sele…edSsid, ssid.value)\n    }");
        ssidMatches = data;
    }

    public final MutableLiveData<String> getSsid() {
        return ssid;
    }

    public final Wifi getWifi() {
        return wifi;
    }

    public final LiveData<Boolean> getSsidMatches() {
        return ssidMatches;
    }

}
