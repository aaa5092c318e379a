package com.lordemex.data.service.mios.models.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Reply of the blacklist call of the info service: the regions where the add-on services are not
 * offered. The JSON keys are the app's own: no caller names them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OemBlacklist {

    @JsonProperty("blacklist")
    public List<Item> blacklist;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item {

        @JsonProperty("value")
        public String value;
    }
}
