/*
 * Contract for the plug-in step: an event the view observes to open Wi-Fi settings, and the call
 * that opens them.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom;

import com.prilenia.ui8.common.mvvm.arch.viewmodel.marker.UiMarker;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;

public interface PlugInAtomView extends UiMarker {
    SingleLiveEvent<Boolean> getOpenWifiSettingsEvent();

    void openWifiSettings();
}
