/*
 * Carries the payload of one MQTT scene action: a list of MQTTActionParam entries and a device id,
 * bound by Jackson to the JSON keys params and device_id, alongside whatever ActionData itself
 * holds. Equality and hashing look only at these two fields.
 */
package com.lordemex.data.service.mios.models.controller.userdata.mqtt.scene;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionData;

import java.util.List;

public class MQTTActionData extends ActionData {

    @JsonProperty("params")
    public List<MQTTActionParam> params = null;

    @JsonProperty("device_id")
    public Integer deviceId;

    public MQTTActionData() {
    }

    /**
     * ActionData restores its own state from the Parcel, and params and deviceId come from the
     * caller.
     */
    public MQTTActionData(Parcel in, final List<MQTTActionParam> params,
                          final Integer deviceId) {
        super(in);
        this.params = params;
        this.deviceId = deviceId;
    }

    /**
     * Compares params and deviceId null-safely; inherited ActionData state plays no part in the
     * result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MQTTActionData)) return false;

        MQTTActionData that = (MQTTActionData) o;

        if (params != null) {
            if (!params.equals(that.params)) return false;
        } else if (that.params != null) return false;
        return deviceId != null
                ? deviceId.equals(that.deviceId)
                : that.deviceId == null;
    }

    /**
     * Uses 0 for a null field, matching equals; for example, null params and deviceId 5 give 31 *
     * 0 + 5 = 5.
     */
    @Override
    public int hashCode() {
        int result = params != null ? params.hashCode() : 0;
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return super.toString() + "ActionData{"
                + "params=" + params
                + ", deviceId=" + deviceId
                + ", service='" + '}';
    }
}
