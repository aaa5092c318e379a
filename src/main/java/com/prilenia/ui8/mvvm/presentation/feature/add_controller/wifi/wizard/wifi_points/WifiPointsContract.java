/*
 * UI contract for the Wi-Fi connection step: state flags held in MutableLiveData, one-shot
 * outcomes delivered as SingleLiveEvent, and a retry entry point.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points;

import androidx.lifecycle.MutableLiveData;

import com.prilenia.ui8.common.mvvm.arch.viewmodel.marker.UiMarker;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;

public interface WifiPointsContract extends UiMarker {

    MutableLiveData<Boolean> getAttemptingConnection();

    void onRetry();

    MutableLiveData<Boolean> getConnectionSucceeded();

    SingleLiveEvent<String> getFailureReason();

    SingleLiveEvent<Boolean> getControllerFound();

    SingleLiveEvent<Boolean> getWifiReachable();

    SingleLiveEvent<Boolean> getNetworkOpen();

}
