/*
 * Models one controller scene as Jackson reads it. It adds the room, run state, encoded Lua, mode
 * and user strings and four child lists to the id and name it gets from Scene. As a Parcelable it
 * can move between Android components: the Parcel constructor reads the fields in the same order
 * writeToParcel writes them. The copy constructor makes new list objects that share their items.
 * The Builder edits a private copy and build returns a further copy, so a built scene shares no
 * list object with the base scene or the builder.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.scene;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.scene.Scene;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A scene of the controller ("scenes" of the user data): its action groups, triggers, timers and
 * geofences, the room it is in, the house modes it runs in (modeStatus, e.g. "1,2") and the users
 * it notifies (usersId, comma separated).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpScene extends Scene implements Parcelable {

    /** No run status known (the status before any run, or after a run result was shown). */
    public static final int STATUS_NONE = -1;

    @JsonProperty("room")
    public String roomId;
    /**
     * Starts at STATUS_NONE, so a scene read from JSON without "status" keeps -1 rather than 0.
     */
    @JsonProperty("status")
    public int status = STATUS_NONE;
    /**
     * Kept as the controller's int flag: isPaused treats any nonzero value as paused, and
     * setPaused writes only 0 or 1.
     */
    @JsonProperty("paused")
    public int paused;
    @JsonProperty("invisible")
    public int invisible;
    @JsonProperty("lua")
    public String encodedLua;
    @JsonProperty("modeStatus")
    public String modeStatus;
    @JsonProperty("users")
    public String usersId;
    @JsonProperty("triggers_operator")
    public String triggersOperator;
    /**
     * The child lists start empty, so a scene built by a plain constructor, or read without these
     * keys, has empty lists. An explicit JSON null, or a copy of a null list, can still leave one
     * null.
     */
    @JsonProperty("groups")
    public List<HttpSceneAction> groups = new ArrayList<>();
    @JsonProperty("triggers")
    public List<Trigger> triggers = new ArrayList<>();
    @JsonProperty("timers")
    public List<Timer> timers = new ArrayList<>();
    @JsonProperty("geofences")
    public List<GeofenceScene> geofences = new ArrayList<>();

    public HttpScene() {
    }

    public HttpScene(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** Copies every field of the given scene (the lists are copied, their items shared). */
    public HttpScene(HttpScene other) {
        // Fields from Scene are copied along with this class's own fields, and the Builder relies
        // on this copy too, so a field left out here is lost in copies and built scenes.
        this.id = other.id;
        this.name = other.name;
        this.roomId = other.roomId;
        this.status = other.status;
        this.paused = other.paused;
        this.invisible = other.invisible;
        this.encodedLua = other.encodedLua;
        this.modeStatus = other.modeStatus;
        this.usersId = other.usersId;
        this.triggersOperator = other.triggersOperator;
        // A null list stays null instead of becoming empty. The items are not cloned, so a change
        // inside a shared action, trigger, timer or geofence shows in both scenes.
        this.groups = other.groups == null ? null : new ArrayList<>(other.groups);
        this.triggers = other.triggers == null ? null : new ArrayList<>(other.triggers);
        this.timers = other.timers == null ? null : new ArrayList<>(other.timers);
        this.geofences = other.geofences == null ? null : new ArrayList<>(other.geofences);
    }

    @JsonIgnore
    public boolean isPaused() {
        return paused != 0;
    }

    /** Scenes the controller marks invisible are not listed. */
    @JsonIgnore
    public boolean isVisible() {
        return invisible == 0;
    }

    public void setPaused(boolean paused) {
        this.paused = paused ? 1 : 0;
    }

    /**
     * The read order must match writeToParcel field for field; if one value is added or moved in
     * only one of the two methods, every later value is misread.
     */
    protected HttpScene(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.roomId = in.readString();
        this.status = in.readInt();
        this.paused = in.readInt();
        this.invisible = in.readInt();
        this.encodedLua = in.readString();
        this.modeStatus = in.readString();
        this.usersId = in.readString();
        this.triggersOperator = in.readString();
        // createTypedArrayList gives null where writeTypedList wrote a null list, so null lists
        // survive the round trip as null.
        this.groups = in.createTypedArrayList(HttpSceneAction.CREATOR);
        this.triggers = in.createTypedArrayList(Trigger.CREATOR);
        this.timers = in.createTypedArrayList(Timer.CREATOR);
        this.geofences = in.createTypedArrayList(GeofenceScene.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(roomId);
        dest.writeInt(status);
        dest.writeInt(paused);
        dest.writeInt(invisible);
        dest.writeString(encodedLua);
        dest.writeString(modeStatus);
        dest.writeString(usersId);
        dest.writeString(triggersOperator);
        dest.writeTypedList(groups);
        dest.writeTypedList(triggers);
        dest.writeTypedList(timers);
        dest.writeTypedList(geofences);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HttpScene> CREATOR = new Parcelable.Creator<HttpScene>() {
        @Override
        public HttpScene createFromParcel(Parcel source) {
            return new HttpScene(source);
        }

        @Override
        public HttpScene[] newArray(int size) {
            return new HttpScene[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof HttpScene))
            return false;
        HttpScene that = (HttpScene) o;
        // Every field the parcel carries is compared. Child lists compare item by item in order,
        // so the same triggers in a different order make two scenes unequal.
        return status == that.status
                && paused == that.paused
                && invisible == that.invisible
                && Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && Objects.equals(roomId, that.roomId)
                && Objects.equals(encodedLua, that.encodedLua)
                && Objects.equals(modeStatus, that.modeStatus)
                && Objects.equals(usersId, that.usersId)
                && Objects.equals(triggersOperator, that.triggersOperator)
                && Objects.equals(groups, that.groups)
                && Objects.equals(triggers, that.triggers)
                && Objects.equals(timers, that.timers)
                && Objects.equals(geofences, that.geofences);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal scenes hash alike.
        return Objects.hash(id, name, roomId, status, paused, invisible, encodedLua, modeStatus, usersId,
                triggersOperator, groups, triggers, timers, geofences);
    }

    /**
     * Builds a scene from scratch or as a copy of another with some fields changed.
     */
    public static class Builder {

        /**
         * Private working copy: the setters change it in place, and build copies it, so later
         * setter calls leave scenes already built untouched.
         */
        private final HttpScene scene;

        public Builder() {
            this.scene = new HttpScene();
        }

        public Builder(HttpScene base) {
            // A null base starts from an empty scene; otherwise the base is copied, so the setters
            // never change the caller's scene.
            this.scene = base == null ? new HttpScene() : new HttpScene(base);
        }

        public Builder setId(String id) {
            scene.id = id;
            return this;
        }

        public Builder setName(String name) {
            scene.name = name;
            return this;
        }

        public Builder setRoomId(String roomId) {
            scene.roomId = roomId;
            return this;
        }

        public Builder setStatus(int status) {
            scene.status = status;
            return this;
        }

        public Builder setTriggersOperator(String triggersOperator) {
            scene.triggersOperator = triggersOperator;
            return this;
        }

        /**
         * The list is stored as given, but build copies it, so the built scene gets its own list
         * object holding the same timers.
         */
        public Builder setTimers(List<Timer> timers) {
            scene.timers = timers;
            return this;
        }

        public Builder setTriggers(List<Trigger> triggers) {
            scene.triggers = triggers;
            return this;
        }

        /**
         * Each call returns a fresh copy, so calling build twice gives two equal scenes that are
         * separate objects with separate lists.
         */
        public HttpScene build() {
            return new HttpScene(scene);
        }
    }
}
