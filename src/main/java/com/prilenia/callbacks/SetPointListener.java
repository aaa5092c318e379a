/*
 * Callback from set point dialogs: it reports a changed set point together with its heat flag, and
 * reports dismissal.
 */
package com.prilenia.callbacks;

import com.prilenia.devices.components.DeviceArcComponent;

public interface SetPointListener {

    void onSetPointChanged(DeviceArcComponent component, boolean heatMode);

    void onDismissed();
}
