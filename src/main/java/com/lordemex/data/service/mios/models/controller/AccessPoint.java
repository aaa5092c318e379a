/*
 * Maps one AccessPoint element of a camera's XML onto four optional string fields. The object can
 * also be handed between Android components as a Parcelable.
 */
package com.lordemex.data.service.mios.models.controller;

import android.os.Parcel;
import android.os.Parcelable;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A Wi-Fi network a camera in setup mode can see (ISAPI XML).
 */
@Root(name = "AccessPoint", strict = false)
public class AccessPoint implements Parcelable {

    /**
     * With required = false, a missing child element leaves the field null, and strict = false on
     * the root skips unknown children instead of failing the parse.
     */
    @Element(name = "ssid", required = false)
    public String ssid;

    @Element(name = "wirelessNetworkMode", required = false)
    public String wirelessNetworkMode;

    @Element(name = "channel", required = false)
    public String channel;

    @Element(name = "securityMode", required = false)
    public String securityMode;

    public AccessPoint() {
    }

    /**
     * Reads in the same order writeToParcel writes: ssid, wirelessNetworkMode, channel,
     * securityMode. Changing one order without the other would swap values between fields.
     */
    protected AccessPoint(Parcel in) {
        this.ssid = in.readString();
        this.wirelessNetworkMode = in.readString();
        this.channel = in.readString();
        this.securityMode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(wirelessNetworkMode);
        dest.writeString(channel);
        dest.writeString(securityMode);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    /**
     * Android uses this creator to rebuild instances; newArray only allocates, leaving every slot
     * null.
     */
    public static final Parcelable.Creator<AccessPoint> CREATOR = new Parcelable.Creator<AccessPoint>() {
        @Override
        public AccessPoint createFromParcel(Parcel source) {
            return new AccessPoint(source);
        }

        @Override
        public AccessPoint[] newArray(int size) {
            return new AccessPoint[size];
        }
    };

    /**
     * Returns the same value as the public ssid field.
     */
    public String getSsid() {
        return ssid;
    }
}
