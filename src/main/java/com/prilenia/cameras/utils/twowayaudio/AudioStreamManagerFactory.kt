/*
 * Picks the audio stream manager implementation for a camera device from one boolean device state.
 */
package com.prilenia.cameras.utils.twowayaudio

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertToBoolean
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData

class AudioStreamManagerFactory {
    fun buildAudioStreamManager(cameraComponent: DeviceWithStaticData) : AudioStreamManager {
        // A missing Camera1 service, a missing variable, or a value that does not convert to true
        // all lead to the default manager below.
        if (cameraComponent.device.states["urn:micasaverde-com:serviceId:Camera1"]?.get("IsEzloCamera")?.value?.convertToBoolean() == true) {
            return HikvisionAudioStreamManager()
        }
        return Vistacam701AudioStreamManager()
    }
}
