package com.lordemex.data.service.mios.models.controller.energy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Energy use of the controller's home, for the energy card.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnergyCardData {

    @JsonProperty("thisMonthKwh")
    public int thisMonthKwh;

    @JsonProperty("lastMonthKwh")
    public int lastMonthKwh;
}
