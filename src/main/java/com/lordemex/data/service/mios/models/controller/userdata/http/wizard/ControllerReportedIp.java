/*
 * Holds one device the controller reported on its LAN. Jackson fills the public fields name, ip
 * and mac, and the entry passes between Android components as a Parcelable. The parcel constructor
 * reads the three strings in the order writeToParcel writes them (name, ip, mac); the two must
 * change together, or values land in the wrong fields. Equality and hash cover all three fields,
 * so two entries with the same name, ip and mac are equal and hash alike.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.wizard;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.Objects;

/**
 * A device the controller saw asking for an IP address on its LAN (name, IP and MAC), offered when adding a camera.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ControllerReportedIp implements Parcelable {

    @JsonProperty("name")
    public String name;
    @JsonProperty("ip")
    public String ip;
    @JsonProperty("mac")
    public String mac;

    public ControllerReportedIp() {
    }

    /**
     * readString returns null wherever writeString wrote null, so missing fields stay null after
     * the round trip.
     */
    protected ControllerReportedIp(Parcel in) {
        this.name = in.readString();
        this.ip = in.readString();
        this.mac = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(ip);
        dest.writeString(mac);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to recreate instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<ControllerReportedIp> CREATOR = new Parcelable.Creator<ControllerReportedIp>() {
        @Override
        public ControllerReportedIp createFromParcel(Parcel source) {
            return new ControllerReportedIp(source);
        }

        @Override
        public ControllerReportedIp[] newArray(int size) {
            return new ControllerReportedIp[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ControllerReportedIp))
            return false;
        ControllerReportedIp that = (ControllerReportedIp) o;
        // Objects.equals treats two null values as equal, so entries that both lack a mac can
        // still be equal.
        return Objects.equals(name, that.name) && Objects.equals(ip, that.ip) && Objects.equals(mac, that.mac);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, ip, mac);
    }
}
