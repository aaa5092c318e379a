package com.lordemex.data.service.mios.models.controller.userdata.http;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.status.StatusDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.status.StatusScene;

import java.util.List;

/**
 * A status reply of the controller (lu_status long polling): the devices and scenes that changed
 * since the given data version, the house mode, and the version of the user data, which tells
 * whether a full user data fetch is needed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpStatusUpdate {

    public final long dataVersion;
    public final long loadTime;
    public final long userDataVersion;
    public final List<StatusDevice> devices;
    public final List<StatusScene> scenes;
    public final HouseMode houseMode;

    @JsonCreator
    public HttpStatusUpdate(@JsonProperty("DataVersion") long dataVersion,
                            @JsonProperty("LoadTime") long loadTime,
                            @JsonProperty("UserData_DataVersion") long userDataVersion,
                            @JsonProperty("devices") List<StatusDevice> devices,
                            @JsonProperty("scenes") List<StatusScene> scenes,
                            @JsonProperty("Mode") String mode,
                            @JsonProperty("mode_change_mode") Integer modeChangeMode,
                            @JsonProperty("mode_change_delay") Integer modeChangeDelay,
                            @JsonProperty("mode_change_time") Long modeChangeTime) {
        this.dataVersion = dataVersion;
        this.loadTime = loadTime;
        this.userDataVersion = userDataVersion;
        this.devices = devices;
        this.scenes = scenes;
        this.houseMode = HouseMode.fromUserData(mode, modeChangeMode, modeChangeDelay, modeChangeTime, null, null, null);
    }
}
