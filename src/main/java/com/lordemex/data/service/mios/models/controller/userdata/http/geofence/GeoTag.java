/*
 * Holds one user place as an immutable value that Jackson reads through the annotated constructor
 * and Android passes as a Parcelable. The @JsonProperty names on the public fields also name the
 * keys when Jackson writes a GeoTag, so reading and writing use the same keys, such as ishome and
 * PK_User. Since the fields are final, changes go through the nested Builder: copy a tag into it,
 * set the fields to change, and build a new tag. For example, new
 * Builder(tag).setRadius(200).build() gives a tag equal to the old one except for its radius.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.geofence;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * A geofence (place) of a user in the controller's "usergeofences": a circle of radius metres
 * around latitude/longitude. isHome and notify are 1 or 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeoTag implements Parcelable {

    /**
     * The field annotations repeat the constructor's names so that serialization and
     * deserialization agree; renaming one side only would split the two.
     */
    @JsonProperty("id")
    public final long id;
    @JsonProperty("name")
    public final String name;
    @JsonProperty("address")
    public final String address;
    @JsonProperty("latitude")
    public final double latitude;
    @JsonProperty("longitude")
    public final double longitude;
    @JsonProperty("radius")
    public final int radius;
    @JsonProperty("accuracy")
    public final int accuracy;
    @JsonProperty("ishome")
    public final int isHome;
    @JsonProperty("notify")
    public final int notify;
    @JsonProperty("color")
    public final String color;
    @JsonProperty("PK_User")
    public final long pkUser;

    @JsonCreator
    public GeoTag(@JsonProperty("id") long id,
                  @JsonProperty("name") String name,
                  @JsonProperty("address") String address,
                  @JsonProperty("latitude") double latitude,
                  @JsonProperty("longitude") double longitude,
                  @JsonProperty("radius") int radius,
                  @JsonProperty("accuracy") int accuracy,
                  @JsonProperty("ishome") int isHome,
                  @JsonProperty("notify") int notify,
                  @JsonProperty("color") String color,
                  @JsonProperty("PK_User") long pkUser) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.accuracy = accuracy;
        this.isHome = isHome;
        this.notify = notify;
        this.color = color;
        this.pkUser = pkUser;
    }

    /**
     * Reads the eleven values in constructor order, which is also the order writeToParcel writes:
     * a long, two strings, two doubles, four ints, a string and a long.
     */
    protected GeoTag(Parcel in) {
        this(in.readLong(), in.readString(), in.readString(), in.readDouble(), in.readDouble(), in.readInt(),
                in.readInt(), in.readInt(), in.readInt(), in.readString(), in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(radius);
        dest.writeInt(accuracy);
        dest.writeInt(isHome);
        dest.writeInt(notify);
        dest.writeString(color);
        dest.writeLong(pkUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GeoTag> CREATOR = new Parcelable.Creator<GeoTag>() {
        @Override
        public GeoTag createFromParcel(Parcel source) {
            return new GeoTag(source);
        }

        @Override
        public GeoTag[] newArray(int size) {
            return new GeoTag[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof GeoTag))
            return false;
        GeoTag geoTag = (GeoTag) o;
        // Compares the doubles with Double.compare, so two NaN coordinates count as equal and 0.0
        // differs from -0.0, unlike with ==.
        return id == geoTag.id
                && Double.compare(geoTag.latitude, latitude) == 0
                && Double.compare(geoTag.longitude, longitude) == 0
                && radius == geoTag.radius
                && accuracy == geoTag.accuracy
                && isHome == geoTag.isHome
                && notify == geoTag.notify
                && pkUser == geoTag.pkUser
                && Objects.equals(name, geoTag.name)
                && Objects.equals(address, geoTag.address)
                && Objects.equals(color, geoTag.color);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each field. Double.hashCode agrees with the Double.compare test in
        // equals, so tags that are equal hash alike.
        return Objects.hash(id, name, address, latitude, longitude, radius, accuracy, isHome, notify, color, pkUser);
    }

    /**
     * Builds a geotag from scratch or as a changed copy of another.
     */
    public static class Builder {

        /**
         * With the no-argument constructor these start at 0 or null. Calling build without setters
         * gives a tag with id 0, no name and 0.0 coordinates.
         */
        private long id;
        private String name;
        private String address;
        private double latitude;
        private double longitude;
        private int radius;
        private int accuracy;
        private int isHome;
        private int notify;
        private String color;
        private long pkUser;

        public Builder() {
        }

        /**
         * Takes every field of base, so a GeoTag field added later needs a line here and one in
         * build.
         */
        public Builder(GeoTag base) {
            this.id = base.id;
            this.name = base.name;
            this.address = base.address;
            this.latitude = base.latitude;
            this.longitude = base.longitude;
            this.radius = base.radius;
            this.accuracy = base.accuracy;
            this.isHome = base.isHome;
            this.notify = base.notify;
            this.color = base.color;
            this.pkUser = base.pkUser;
        }

        /**
         * Only id and pkUser can be read back from the builder; the other fields have setters
         * only.
         */
        public long getId() {
            return id;
        }

        public Builder setId(long id) {
            this.id = id;
            return this;
        }

        public long getPkUser() {
            return pkUser;
        }

        public Builder setPkUser(long pkUser) {
            this.pkUser = pkUser;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setAccuracy(int accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setIsHome(int isHome) {
            this.isHome = isHome;
            return this;
        }

        public Builder setNotify(int notify) {
            this.notify = notify;
            return this;
        }

        public Builder setColor(String color) {
            this.color = color;
            return this;
        }

        /**
         * Creates a new tag on each call, so the builder can be changed and built again without
         * affecting tags already built.
         */
        public GeoTag build() {
            return new GeoTag(id, name, address, latitude, longitude, radius, accuracy, isHome, notify, color, pkUser);
        }
    }
}
