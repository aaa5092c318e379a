/*
 * Contract of the connection-done view model: live text for the controller id and name, and a
 * switch of image and instructions between plug hub and the other device.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.connection_done;

import androidx.lifecycle.MutableLiveData;

import com.prilenia.ui8.common.mvvm.arch.viewmodel.marker.UiMarker;

public interface ConnectionDoneView extends UiMarker {
    MutableLiveData<CharSequence> getControllerIdLiveData();

    MutableLiveData<CharSequence> getControllerNameLiveData();

    void updateForDeviceType(boolean isPlugHub);
}
