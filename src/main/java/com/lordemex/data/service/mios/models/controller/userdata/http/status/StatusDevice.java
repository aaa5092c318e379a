/*
 * Holds one device entry of the controller status, which Jackson parses from id, status, states,
 * tooltip and Jobs. The constructor keeps each value as given except the tooltip. It passes the
 * parsed Tooltip struct to DeviceUtils.getTooltipValue and stores the resulting string, so readers
 * get text rather than the struct. The jobs key is capitalised (Jobs), unlike the other keys.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.status;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.utils.DeviceUtils;

import java.util.List;

/**
 * A device in the controller status (lu_status): its status, the states that changed, its
 * tooltip text and its jobs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StatusDevice {

    public final String id;
    /**
     * A primitive, so a missing status parses as 0.
     */
    public final int status;
    public final List<HttpDeviceState> states;
    public final String tooltip;
    public final List<Job> jobs;

    @JsonCreator
    public StatusDevice(@JsonProperty("id") String id,
                        @JsonProperty("status") int status,
                        @JsonProperty("states") List<HttpDeviceState> states,
                        @JsonProperty("tooltip") Tooltip tooltip,
                        @JsonProperty("Jobs") List<Job> jobs) {
        this.id = id;
        this.status = status;
        this.states = states;
        // The Tooltip struct itself is not kept; only what DeviceUtils.getTooltipValue returns for
        // it is stored.
        this.tooltip = DeviceUtils.getTooltipValue(tooltip);
        this.jobs = jobs;
    }
}
