package com.lordemex.data.service.mios.models.controller.pinmanagementcenter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The pin management center's answer to one change: status is "error" when it failed, and errors
 * then holds the reasons.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PinManagementStatusModel {
    @JsonProperty("status")
    public String status;

    @JsonProperty("errors")
    public List<Error> errors;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Error {
        @JsonProperty("error")
        public String error;
    }
}
