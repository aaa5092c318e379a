/*
 * Represents one device state variable as an immutable value. Jackson reads it through the
 * annotated constructor, and Android passes it between components as a Parcelable. The value text
 * is kept in the DeviceState superclass, while service, variable and id sit here. Parceling,
 * equals and hashCode all use these four fields.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.device.DeviceState;

/**
 * One state variable of a device in the HTTP user data: {"id":..,"service":..,"variable":..,"value":..}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpDeviceState extends DeviceState implements Parcelable {

    public final String service;
    public final String variable;
    public final long id;

    @JsonCreator
    public HttpDeviceState(@JsonProperty("service") String service,
                           @JsonProperty("variable") String variable,
                           @JsonProperty("id") long id,
                           @JsonProperty("value") String value) {
        // value goes to DeviceState.value, the field that the parcel, equals and hashCode read
        // back.
        super(value);
        this.service = service;
        this.variable = variable;
        this.id = id;
    }

    protected HttpDeviceState(Parcel in) {
        // Reads service, variable, id and value: the constructor's parameter order and the order
        // writeToParcel writes in.
        this(in.readString(), in.readString(), in.readLong(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(service);
        dest.writeString(variable);
        dest.writeLong(id);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HttpDeviceState> CREATOR = new Parcelable.Creator<HttpDeviceState>() {
        @Override
        public HttpDeviceState createFromParcel(Parcel source) {
            return new HttpDeviceState(source);
        }

        @Override
        public HttpDeviceState[] newArray(int size) {
            return new HttpDeviceState[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof HttpDeviceState))
            return false;
        HttpDeviceState that = (HttpDeviceState) o;
        // id is compared first as a primitive. The three strings match when they are equal or both
        // null.
        return id == that.id
                && (service != null ? service.equals(that.service) : that.service == null)
                && (variable != null ? variable.equals(that.variable) : that.variable == null)
                && (value != null ? value.equals(that.value) : that.value == null);
    }

    @Override
    public int hashCode() {
        int result = service != null ? service.hashCode() : 0;
        result = 31 * result + (variable != null ? variable.hashCode() : 0);
        // Folds the long id into an int as Long.hashCode does: id 5 gives 5, while id 2^32 gives
        // 1.
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Leaves out id, so two states that differ only in id print the same.
        return "HttpDeviceState{" + service + ", " + variable + "=" + value + '}';
    }
}
