/*
 * A device state value that is either text or a whole number, with the time it was updated; the
 * superclass receives its string form.
 */
package com.lordemex.data.service.mios.models.controller.userdata.mqtt;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.lordemex.data.service.mios.models.controller.userdata.device.DeviceState;

public class MqttDeviceState extends DeviceState {

    public final long updatedAt;

    public final String stringValue;
    public final long longValue;

    private static String parseValue(JsonNode jsonNode) {
        // Text nodes keep their text; any other node goes through longValue, so 2.7 becomes "2"
        // and a non-numeric node such as a boolean becomes "0".
        return jsonNode.isTextual() ? jsonNode.textValue() : String.valueOf(jsonNode.longValue());
    }

    public MqttDeviceState(long updatedAt, long longValue, String stringValue) {
        // A given string takes precedence over the number in the superclass value.
        super(stringValue == null ? String.valueOf(longValue) : stringValue);
        this.updatedAt = updatedAt;
        this.stringValue = stringValue;
        this.longValue = longValue;
    }

    public boolean asBoolean() {
        // States built from JSON text keep longValue 0, so they read as false.
        return this.longValue != 0;
    }

    public int asInt() {
        return (int) this.longValue;
    }

    public long asLong() {
        return this.longValue;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public Object getValue() {
        return stringValue != null ? stringValue : this.longValue;
    }

    @JsonCreator
    public MqttDeviceState(@JsonProperty(value = "value") JsonNode value,
                     @JsonProperty(value = "updated_at") long updatedAt) {
        super(parseValue(value));
        this.updatedAt = updatedAt;

        if (value.isTextual()) {
            stringValue = value.textValue();
            longValue = 0;
        } else {
            longValue = value.longValue();
            stringValue = null;
        }
    }
}
