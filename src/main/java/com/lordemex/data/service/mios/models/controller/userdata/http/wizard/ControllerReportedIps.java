package com.lordemex.data.service.mios.models.controller.userdata.http.wizard;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The devices the controller saw asking for an IP address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ControllerReportedIps {

    @JsonProperty("ip_requests")
    public List<ControllerReportedIp> controllerIps;

    public ControllerReportedIps() {
    }
}
