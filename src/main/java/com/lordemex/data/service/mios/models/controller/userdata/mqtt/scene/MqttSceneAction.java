/*
 * Describes one step of an MQTT scene: its id, name, position in the run order, a module string
 * and the MQTTActionData payload, each bound to a JSON key by Jackson. Equality and hashing use
 * these five fields and nothing from SceneAction.
 */
package com.lordemex.data.service.mios.models.controller.userdata.mqtt.scene;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.scene.SceneAction;

public class MqttSceneAction extends SceneAction {

    @JsonProperty("id")
    public Integer id;

    @JsonProperty("name")
    public String name;

    /**
     * Holds the step's place in the run order as given in JSON; nothing here sorts or checks it.
     */
    @JsonProperty("order")
    public Integer order;

    @JsonProperty("module")
    public String module;

    @JsonProperty("data")
    public MQTTActionData data;

    public MqttSceneAction() {
    }

    /**
     * Leaves every field declared here null; only SceneAction reads from the Parcel.
     */
    public MqttSceneAction(Parcel in) {
        super(in);
    }

    /**
     * SceneAction reads from the Parcel, and the five step fields are taken as given.
     */
    public MqttSceneAction(Parcel in, final Integer id, final String name,
                           final Integer order, final String module,
                           final MQTTActionData data) {
        super(in);
        this.id = id;
        this.name = name;
        this.order = order;
        this.module = module;
        this.data = data;
    }

    /**
     * Each field is compared null-safely, so two actions whose fields are all null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MqttSceneAction)) return false;

        MqttSceneAction that = (MqttSceneAction) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (order != null ? !order.equals(that.order) : that.order != null) return false;
        if (module != null ? !module.equals(that.module) : that.module != null) return false;
        return data != null ? data.equals(that.data) : that.data == null;
    }

    /**
     * Uses 0 for a null field; with only order 2 set, the result is 31 * 31 * (31 * (31 * 0 + 0) +
     * 2) = 1922.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (order != null ? order.hashCode() : 0);
        result = 31 * result + (module != null ? module.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MqttSceneAction{" +
                "id=" + id +
                ", name='" + name +
                ", data=" + data +
                '}';
    }
}
