/*
 * Adds a string type, read from the JSON key type, to the name and value that ActionParam supplies
 * for one action parameter. Equality and hashing first defer to ActionParam and then fold in type.
 */
package com.lordemex.data.service.mios.models.controller.userdata.mqtt.scene;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;

public class MQTTActionParam extends ActionParam {

    @JsonProperty("type")
    public String type;

    public MQTTActionParam() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MQTTActionParam)) return false;
        // Running the parent check first means two params with the same type but different
        // inherited state stay unequal.
        if (!super.equals(o)) return false;

        MQTTActionParam that = (MQTTActionParam) o;

        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public int hashCode() {
        // Starts from the parent hash so it agrees with equals; a null type adds 31 * parentHash +
        // 0.
        int result = super.hashCode();
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ActionParam{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", value=" + value +
                '}';
    }

    /**
     * Only ActionParam reads from the Parcel; this constructor sets nothing into type itself.
     */
    protected MQTTActionParam(Parcel in) {
        super(in);
    }
}
