package com.lordemex.data.service.mios.models.controller.userdata.http.plugin;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A plugin installed on the controller ("InstalledPlugins2" of the user data).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InstalledPlugin {

    @JsonProperty("id")
    public String id;
    @JsonProperty("Version")
    public String version;
    @JsonProperty("Title")
    public String title;
    /** 0 when the plugin can't be used from outside the controller's network. */
    @JsonProperty("RemoteFriendly")
    public int remoteFriendly;

    public InstalledPlugin() {
    }
}
