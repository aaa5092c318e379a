package com.lordemex.data.service.mios.models.controller.userdata.http.lustatus;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.http.status.StatusDevice;

import java.util.List;

/**
 * The controller status (lu_status) as the device pairing reads it: the devices and the pairing runs,
 * the controller's clock and its start-up tasks.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LuStatusResponse {

    @JsonProperty("devices")
    public List<StatusDevice> devices;
    @JsonProperty("pairings")
    public List<Pairing> pairings;
    // The keys below are guesses (no caller names them). localTime is the controller's clock in
    // epoch seconds; localTimeText the same moment as the controller's wall-clock time
    // ("yyyy-MM-dd HH:mm:ss", maybe followed by more text), kept as text so that any form parses.
    @JsonProperty("TimeStamp")
    public long localTime;
    @JsonProperty("LocalTime")
    public String localTimeText;
    @JsonProperty("startup")
    public Startup startup;

    /**
     * The tasks the controller runs at start-up or while it adds or removes devices.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Startup {
        @JsonProperty("tasks")
        public List<Task> tasks;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Task {
        @JsonProperty("type")
        public String type;
        @JsonProperty("comments")
        public String comments;
    }

    public LuStatusResponse() {
    }
}
