/*
 * Callback receiving the SensorValue chosen in a selector; SetPointDialog implements it for picks
 * made on its arc.
 */
package com.prilenia.callbacks;

import com.prilenia.devices.components.SensorValue;

public interface ComponentSelectionListener {

    void onComponentSelected(SensorValue sensorValue);
}
