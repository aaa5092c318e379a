/*
 * Declares a control component with no fields or methods of its own, so everything it does comes
 * from DeviceControlComponent's handling of the device and control.
 */
package com.prilenia.devices.components

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData

class DeviceLineBreakComponent(deviceWithStaticData: DeviceWithStaticData, deviceControl: DeviceControl) : DeviceControlComponent(deviceWithStaticData, deviceControl)
