package com.lordemex.data.service.mios.http.controller;

/**
 * Builds the base URL that reaches a controller through a relay server: the relay's URL followed
 * by the relay path of the controller's key. The controller's own paths (port_3480/...) follow it,
 * just as they follow the controller's address on the LAN.
 */
public class RelayURLPathFormatter {
    private static final String RELAY_DEVICE_PATH = "%1$s/relay/relay/relay/device/%2$s/";

    public String provideCompleteRelayPath(String relayServerUrl, String controllerPK) {
        final String serverUrl = relayServerUrl.endsWith("/")
                ? relayServerUrl.substring(0, relayServerUrl.length() - 1)
                : relayServerUrl;
        return String.format(RELAY_DEVICE_PATH, serverUrl, controllerPK);
    }
}
