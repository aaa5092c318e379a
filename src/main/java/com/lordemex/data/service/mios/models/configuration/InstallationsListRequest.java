package com.lordemex.data.service.mios.models.configuration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The account server's list of an account's installations; the first one's PK is where controllers
 * are assigned.
 */
public final class InstallationsListRequest {

    private InstallationsListRequest() {
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Response {

        @JsonProperty("Installations")
        public List<Installation> installations;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Installation {

        @JsonProperty("PK_Installation")
        public long installationPK;
    }
}
