/*
 * Models one room of the controller as an immutable value. Jackson reads it through the annotated
 * constructor, and Android passes it between components as a Parcelable. The parcel form, equals
 * and hashCode all cover the same three fields: id, name and section.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A room of the controller ("rooms" of the user data: {"id":1,"name":"Kitchen","section":1}).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Room implements Parcelable {

    public final String id;
    public final String name;
    public final int section;

    /**
     * Default room: id "0", empty name, section 0.
     */
    public Room() {
        this("0", "", 0);
    }

    @JsonCreator
    public Room(@JsonProperty("id") String id,
                @JsonProperty("name") String name,
                @JsonProperty("section") int section) {
        this.id = id;
        this.name = name;
        this.section = section;
    }

    /**
     * Reads id, name and section in exactly the order writeToParcel writes them. Changing one
     * order without the other mixes the fields up.
     */
    protected Room(Parcel in) {
        this(in.readString(), in.readString(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(section);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Room> CREATOR = new Parcelable.Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel source) {
            return new Room(source);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };

    /**
     * Compares all three fields, treating two null ids or two null names as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Room))
            return false;
        Room room = (Room) o;
        return section == room.section
                && (id != null ? id.equals(room.id) : room.id == null)
                && (name != null ? name.equals(room.name) : room.name == null);
    }

    /**
     * Matches equals field for field, with null counting as 0. For id "1", name "" and section 1:
     * 49*31 = 1519, then 1519*31 + 1 = 47090.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + section;
        return result;
    }

    @Override
    public String toString() {
        return "Room{id=" + id + ", name='" + name + "', section=" + section + '}';
    }
}
