package com.lordemex.data.service.mios.models.controller;

import java.util.Map;

/**
 * A UPnP-style action for a legacy controller: the service and action to run, on a device (null
 * for the controller itself), with its arguments.
 */
public final class Command {

    private Command() {
    }

    public static class Request {

        public final Long deviceId;

        public final String service;

        public final String action;

        public final Map<String, Object> params;

        public Request(Long deviceId, String service, String action, Map<String, Object> params) {
            this.deviceId = deviceId;
            this.service = service;
            this.action = action;
            this.params = params;
        }
    }
}
