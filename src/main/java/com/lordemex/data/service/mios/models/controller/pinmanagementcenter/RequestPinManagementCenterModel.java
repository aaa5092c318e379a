package com.lordemex.data.service.mios.models.controller.pinmanagementcenter;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.models.devices.pincodes.PinCodeRestrictionModel;

import java.util.List;

/**
 * One pin code change sent to the controller's pin management center: action ("add", "edit",
 * ...), the pin's name and value, the devices it is set on and its restrictions.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RequestPinManagementCenterModel {
    @JsonProperty("action")
    public String action;

    @JsonProperty("name")
    public String name;

    @JsonProperty("value")
    public String value;

    @JsonProperty("devices")
    public List<String> devices;

    @JsonProperty("restrictions")
    public List<PinCodeRestrictionModel> restrictionModels;
}
