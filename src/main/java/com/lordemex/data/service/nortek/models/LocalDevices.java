/*
 * JSON container whose "Devices" key maps to LocalDevice beans and whose "Scenes" key maps to
 * untyped objects.
 */
package com.lordemex.data.service.nortek.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class LocalDevices {

    /**
     * Both lists start null, so a JSON input without a key leaves that list null, not empty.
     */
    @JsonProperty("Devices")
    private List<LocalDevice> devices = null;
    @JsonProperty("Scenes")
    private List<Object> scenes = null;

    @JsonProperty("Devices")
    public List<LocalDevice> getDevices() {
        return devices;
    }

    @JsonProperty("Scenes")
    public List<Object> getScenes() {
        return scenes;
    }

    @JsonProperty("Devices")
    public void setDevices(List<LocalDevice> devices) {
        this.devices = devices;
    }

    @JsonProperty("Scenes")
    public void setScenes(List<Object> scenes) {
        this.scenes = scenes;
    }

}
