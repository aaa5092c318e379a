/*
 * Represents a camera hot zone as a mutable id and name pair. Jackson fills it through the public
 * fields, and Android passes it as a Parcelable.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A motion hot zone of a camera device ("hotzones" in the user data).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HotZone implements Parcelable {

    @JsonProperty("id")
    public String id;
    @JsonProperty("name")
    public String name;

    public HotZone() {
    }

    /**
     * Reads id then name, the order writeToParcel uses; the two must change together.
     */
    protected HotZone(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HotZone> CREATOR = new Parcelable.Creator<HotZone>() {
        @Override
        public HotZone createFromParcel(Parcel source) {
            return new HotZone(source);
        }

        @Override
        public HotZone[] newArray(int size) {
            return new HotZone[size];
        }
    };

    /**
     * Equal when id and name both match, nulls included. hashCode uses the same two fields: 31 *
     * hash(id) + hash(name), with null as 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof HotZone))
            return false;
        HotZone that = (HotZone) o;
        return (id != null ? id.equals(that.id) : that.id == null)
                && (name != null ? name.equals(that.name) : that.name == null);
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
