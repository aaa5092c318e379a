/*
 * Holds the device wizard's categories and kit devices, which Jackson parses from
 * DeviceWizardCategories and KitDevices. The constructor replaces a missing list with a new empty
 * ArrayList, so neither field is ever null and callers can iterate both directly.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.wizard;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The device wizard's catalogue: its categories and the kit devices it can add.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpWizardData {

    public final List<DeviceWizardCategory> categories;
    public final List<KitDevice> kitDevices;

    @JsonCreator
    public HttpWizardData(@JsonProperty("DeviceWizardCategories") List<DeviceWizardCategory> categories,
                          @JsonProperty("KitDevices") List<KitDevice> kitDevices) {
        // Jackson passes null for an absent creator property. For example, a response with only
        // KitDevices gives an empty categories list.
        this.categories = categories == null ? new ArrayList<>() : categories;
        this.kitDevices = kitDevices == null ? new ArrayList<>() : kitDevices;
    }
}
