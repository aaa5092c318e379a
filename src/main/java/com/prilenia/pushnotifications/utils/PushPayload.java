/*
 * Jackson maps the payload's DeviceID JSON field into deviceId, which stays null when the field is
 * absent.
 */
package com.prilenia.pushnotifications.utils;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PushPayload {
    @JsonProperty("DeviceID")
    Integer deviceId;

    public Integer getDeviceId() {
        return deviceId;
    }
}
