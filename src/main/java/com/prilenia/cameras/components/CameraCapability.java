/*
 * Works out, once at construction, which of five camera features a device supports, keyed on its
 * device type. The Netatmo camera type gets only the event list; every other camera gets snapshot,
 * recording and record list, no event list, and two-way audio as reported by CameraEventMapper.
 */
package com.prilenia.cameras.components;

import android.text.TextUtils;

import com.prilenia.devicehelpers.CameraEventMapper;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.io.Serializable;
import java.util.HashMap;

public class CameraCapability implements Serializable {

    public enum Capabilities {
        SNAP_SHOT,
        RECORDING,
        RECORD_LIST,
        EVENT_LIST,  //List of events (for cam Netatmo)
        TWO_WAY_AUDIO
    }

    private HashMap<Capabilities, Boolean> supportedCapabilities = new HashMap<>();

    public CameraCapability(DeviceWithStaticData device) {
        setCapabilities(device);
    }

    private void cleanCapabilities() {
        supportedCapabilities.clear();
    }

    private void setCapabilities(DeviceWithStaticData device) {
        // Both branches put every one of the five capability keys, so each has an entry after
        // construction.
        cleanCapabilities();

        if (TextUtils.equals(device.getDevice().deviceType, "urn:schemas-orangelabs-com:device:OrangeLabs_NETATMO_CAMERA:1")) {
            supportedCapabilities.put(Capabilities.SNAP_SHOT, false);
            supportedCapabilities.put(Capabilities.RECORDING, false);
            supportedCapabilities.put(Capabilities.RECORD_LIST, false);
            supportedCapabilities.put(Capabilities.EVENT_LIST, true);
            supportedCapabilities.put(Capabilities.TWO_WAY_AUDIO, false);
        } else {
            supportedCapabilities.put(Capabilities.SNAP_SHOT, true);
            supportedCapabilities.put(Capabilities.RECORDING, true);
            supportedCapabilities.put(Capabilities.RECORD_LIST, true);
            supportedCapabilities.put(Capabilities.EVENT_LIST, false);
            supportedCapabilities.put(Capabilities.TWO_WAY_AUDIO, CameraEventMapper.supportsTwoWayAudio(device));
        }
    }

    /**
     * Returns the map itself, not a copy, so changes made by a caller alter this object's
     * capabilities.
     */
    public HashMap<Capabilities, Boolean> getSupportedCapabilities() {
        return supportedCapabilities;
    }
}
