/*
 * Callback that a list row uses to report which Wi-Fi point was picked.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points;

public interface WifiPointItemListener {

    void onWifiPointSelected(WifiPointItemViewModel viewModel);
}
