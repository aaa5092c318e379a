/*
 * Models a scene as an immutable object: Jackson builds it through the annotated constructor from
 * JSON keys such as scene_id, enabled, system and actions, and every field is final. Scene
 * supplies id and name, and this class adds state flags, integer stamps and an ordered list of
 * MqttSceneAction steps. Code that assembles a scene by hand goes through the nested Builder,
 * whose build call passes its collected values to the same constructor. Because the constructor
 * swaps a null actions list for an empty one, equals, hashCode and toString can use actions
 * without a null check.
 */
package com.lordemex.data.service.mios.models.controller.userdata.mqtt.scene;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.scene.Scene;

import java.util.Collections;
import java.util.List;

public class MqttScene extends Scene {

    @JsonProperty("enabled")
    public final Boolean enabled;

    @JsonProperty("system")
    public final Boolean systemScene;

    @JsonProperty("created_at")
    public final Integer createdAt;

    @JsonProperty("updated_at")
    public final Integer updatedAt;

    @JsonProperty("last")
    public final Integer last;

    @JsonProperty("isRunning")
    public final Boolean isRunning;

    /**
     * Never null after construction; an absent or null JSON actions value becomes an empty
     * immutable list.
     */
    @JsonProperty("actions")
    public final List<MqttSceneAction> actions;

    /**
     * Parameter annotations let Jackson map each JSON key to a constructor argument, which is
     * needed because the final fields cannot be set after construction.
     */
    public MqttScene(@JsonProperty("scene_id") final String id,
                     @JsonProperty("name") final String name,
                     @JsonProperty("enabled") final Boolean enabled,
                     @JsonProperty("system") final Boolean systemScene,
                     @JsonProperty("created_at") final Integer createdAt,
                     @JsonProperty("updated_at") final Integer updatedAt,
                     @JsonProperty("last") final Integer last,
                     @JsonProperty("isRunning") final Boolean isRunning,
                     @JsonProperty("actions") final List<MqttSceneAction> actions) {
        super(id, name);
        this.enabled = enabled;
        this.systemScene = systemScene;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.last = last;
        this.isRunning = isRunning;
        // A non-null list is stored by reference, so later changes made through the caller's list
        // show up in this scene.
        this.actions = actions == null ? Collections.emptyList() : actions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MqttScene)) return false;
        // Scene's equality is checked first, so scenes that differ in id or name stay unequal even
        // when every field below matches.
        if (!super.equals(o)) return false;

        MqttScene mqttScene = (MqttScene) o;

        if (enabled != null ? !enabled.equals(mqttScene.enabled) : mqttScene.enabled != null) return false;
        if (systemScene != null ? !systemScene.equals(mqttScene.systemScene) : mqttScene.systemScene != null) return false;
        if (createdAt != null ? !createdAt.equals(mqttScene.createdAt) : mqttScene.createdAt != null) return false;
        if (updatedAt != null ? !updatedAt.equals(mqttScene.updatedAt) : mqttScene.updatedAt != null) return false;
        if (last != null ? !last.equals(mqttScene.last) : mqttScene.last != null) return false;
        if (isRunning != null ? !isRunning.equals(mqttScene.isRunning) : mqttScene.isRunning != null) return false;

        // No null check is needed here because the constructor never stores a null actions list.
        return actions.equals(mqttScene.actions);
    }

    /**
     * Folds each field in as 31 * result + hash, with 0 for null; if Scene returned 0 and every
     * field were null with no actions, the result would be 1, since an empty list hashes to 1.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        result = 31 * result + (systemScene != null ? systemScene.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        result = 31 * result + (last != null ? last.hashCode() : 0);
        result = 31 * result + (isRunning != null ? isRunning.hashCode() : 0);
        result = 31 * result + actions.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MqttScene{" +
                "id=" + id +
                ", name='" + name +
                "'enabled=" + enabled +
                ", systemScene=" + systemScene +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", last=" + last +
                ", isRunning=" + isRunning +
                ", actions=" + actions +
                '}';
    }

    /**
     * A mutable collector of scene values; fields not set stay null in the built scene, except
     * actions, which the constructor turns into an empty list.
     */
    public static class Builder {
        private String id;
        private String name;
        private Boolean enabled;
        private Boolean systemScene;
        private Integer createdAt;
        private Integer updatedAt;
        private Integer last;
        private Boolean isRunning;
        private List<MqttSceneAction> actions;

        public Builder() {
        }

        /**
         * Copies only id and name from an existing scene; the other values must be set again
         * before build.
         */
        public Builder(Scene scene) {
            //set common things
            this.id = scene.id;
            this.name = scene.name;
        }

        public Builder setActions(List<MqttSceneAction> actions) {
            this.actions = actions;
            return this;
        }

        public Builder setCreatedAt(Integer createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Takes a numeric id and stores its decimal text, so 42 becomes "42", matching the string
         * id that Scene holds.
         */
        public Builder setId(long id) {
            this.id = String.valueOf(id);
            return this;
        }

        public Builder setLast(Integer last) {
            this.last = last;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setRunning(Boolean running) {
            isRunning = running;
            return this;
        }

        public Builder setSystemScene(Boolean systemScene) {
            this.systemScene = systemScene;
            return this;
        }

        public Builder setUpdatedAt(Integer updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }


        /**
         * Each call makes a new MqttScene from the current values, so one builder can produce
         * several scenes; the actions list is shared with them, not copied.
         */
        public MqttScene build() {
            return new MqttScene(id, name, enabled, systemScene,
                    createdAt, updatedAt, last, isRunning, actions);
        }
    }
}
