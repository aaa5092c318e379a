/*
 * Exposes one raw state value of the device, chosen by the service and variable in the control's
 * display settings. The value is read during construction and again each time initialize runs.
 * When the device, service or variable is missing, the previously held value is kept.
 */
package com.prilenia.devices.components

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData

class DeviceVariableComponent(deviceWithStaticData: DeviceWithStaticData?, deviceControl: DeviceControl?) : DeviceControlComponent(deviceWithStaticData, deviceControl) {
    private var value: String? = null

    override fun initialize() {
        super.initialize()
        this.loadValue()
    }

    /**
     * This block has to stay below the value declaration, because Kotlin runs initialisers in
     * declaration order. If it were above, the null initialiser would overwrite the loaded value.
     */
    init {
        this.loadValue()
    }

    private fun loadValue() {
        device?.device
            ?.states
            ?.get(this.controlState.display.service)
            ?.get(this.controlState.display.variable)
            ?.also {
                // Assigned only when the lookup succeeds, so a failed reload leaves the old value
                // in place rather than clearing it.
                this.value = it.value
            }
    }

    fun getValue(): String? {
        return this.value
    }
}
