package com.prilenia.uipro.scenes.editor.devices.data

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData

/**
 * Data class used to feed the device list. This class also provides selection state and
 * device name data to the view binder.
 */
data class SceneDeviceViewData(
    val device: DeviceWithStaticData,
    val selected: Boolean = false
) {
    /**
     * These observables start from the constructor values and are not part of equals, so toggling
     * isSelected leaves equality unchanged.
     */
    val name = ObservableField(device.device.name)
    val isSelected = ObservableBoolean(selected)
}
