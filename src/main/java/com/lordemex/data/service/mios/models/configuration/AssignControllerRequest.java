package com.lordemex.data.service.mios.models.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the account server's assign-controller and remove-controller calls: the controller (device PK
 * and MAC address) and the installation it is put in or taken from.
 */
public final class AssignControllerRequest {

    private AssignControllerRequest() {
    }

    public static class Request {

        /**
         * "0" until the account's installation PK has been looked up.
         */
        @JsonProperty("PK_Installation")
        public final String installationPk;

        @JsonProperty("PK_Device")
        public final String devicePk;

        @JsonProperty("MacAddress")
        public final String macAddress;

        public Request(String installationPk, String devicePk, String macAddress) {
            this.installationPk = installationPk;
            this.devicePk = devicePk;
            this.macAddress = macAddress;
        }
    }
}
