/*
 * Narrows the set point dialog to one arc: it always edits the secondary set point with the cool
 * gradient, and both enablement checks return false.
 */
package com.prilenia.ui.arcsetpoint;

import android.content.Context;

import com.prilenia.devices.components.DeviceArcComponent;
import com.prilenia.devices.components.SensorValue;
import com.prilenia.colorpicker.SetPointDialog;

/**
 * Set point dialog for a single arc: heat and cool toggle buttons stay hidden.
 */
public class ArcSetPointDialog extends SetPointDialog {

    public ArcSetPointDialog(Context context, DeviceArcComponent component) {
        super(context, component, false);
    }

    @Override
    public void onComponentSelected(SensorValue sensorValue) {
        if (getListener() != null) {
            getListener().onSetPointChanged(getComponent(), false);
        }
    }

    @Override
    protected boolean isCoolEnabled() {
        return false;
    }

    @Override
    protected boolean isHeatEnabled() {
        return false;
    }
}
