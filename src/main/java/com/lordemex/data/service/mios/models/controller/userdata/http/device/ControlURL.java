/*
 * Represents one control URL entry with mutable public fields. Jackson fills them after calling
 * the no-argument constructor, and Android can pass the entry as a Parcelable. Parceling, equals
 * and hashCode all use the same three fields.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of a device's "ControlURLs" map (e.g. a camera's snapshot or stream URL).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ControlURL implements Parcelable {

    @JsonProperty("service")
    public String service;
    @JsonProperty("ControlURL")
    public String controlURL;
    @JsonProperty("EventURL")
    public String eventURL;

    public ControlURL() {
    }

    /**
     * Reads service, controlURL and eventURL in the order writeToParcel writes them, so the two
     * methods must change together.
     */
    protected ControlURL(Parcel in) {
        this.service = in.readString();
        this.controlURL = in.readString();
        this.eventURL = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(service);
        dest.writeString(controlURL);
        dest.writeString(eventURL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ControlURL> CREATOR = new Parcelable.Creator<ControlURL>() {
        @Override
        public ControlURL createFromParcel(Parcel source) {
            return new ControlURL(source);
        }

        @Override
        public ControlURL[] newArray(int size) {
            return new ControlURL[size];
        }
    };

    /**
     * Equal when all three fields match, with two nulls counting as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ControlURL))
            return false;
        ControlURL that = (ControlURL) o;
        return (service != null ? service.equals(that.service) : that.service == null)
                && (controlURL != null ? controlURL.equals(that.controlURL) : that.controlURL == null)
                && (eventURL != null ? eventURL.equals(that.eventURL) : that.eventURL == null);
    }

    /**
     * Combines the three field hashes with factor 31, null as 0, so objects that are equal hash
     * alike.
     */
    @Override
    public int hashCode() {
        int result = service != null ? service.hashCode() : 0;
        result = 31 * result + (controlURL != null ? controlURL.hashCode() : 0);
        result = 31 * result + (eventURL != null ? eventURL.hashCode() : 0);
        return result;
    }
}
