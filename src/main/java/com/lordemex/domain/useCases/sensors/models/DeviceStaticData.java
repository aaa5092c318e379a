/*
 * Value object carrying two state icons that can be passed between Android components through a
 * Parcel. It can be built directly or through the nested builder. It compares and hashes by both
 * icons, with null allowed. CREATOR rebuilds it from a parcel, reading the icons back in the same
 * order writeToParcel wrote them.
 */
package com.lordemex.domain.useCases.sensors.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.icons.StateIcon;

public class DeviceStaticData implements Parcelable {
    public final StateIcon firstIcon;
    public final StateIcon secondIcon;

    public DeviceStaticData(StateIcon firstIcon, StateIcon secondIcon) {
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }

    /**
     * Fluent builder; any icon not set before build() stays null in the result.
     */
    public static class Builder {
        private StateIcon firstIcon;
        private StateIcon secondIcon;

        public DeviceStaticData build() {
            return new DeviceStaticData(firstIcon, secondIcon);
        }

        public Builder setSecondIcon(StateIcon secondIcon) {
            this.secondIcon = secondIcon;
            return this;
        }

        public Builder setFirstIcon(StateIcon firstIcon) {
            this.firstIcon = firstIcon;
            return this;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceStaticData)) return false;

        DeviceStaticData that = (DeviceStaticData) o;

        // Null-safe comparison: two null first icons count as equal, but a null one and a non-null
        // one do not.
        if (firstIcon != null ? !firstIcon.equals(that.firstIcon) : that.firstIcon != null) return false;
        return secondIcon != null ? secondIcon.equals(that.secondIcon) : that.secondIcon == null;

    }

    @Override
    public int hashCode() {
        // Combines the icons' hashes with the usual 31 multiplier and uses 0 for a null icon, so
        // equal objects hash alike as equals requires.
        int result = firstIcon != null ? firstIcon.hashCode() : 0;
        result = 31 * result + (secondIcon != null ? secondIcon.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; swapping
        // either pair would give the icons back in each other's places.
        dest.writeParcelable(this.firstIcon, flags);
        dest.writeParcelable(this.secondIcon, flags);
    }

    protected DeviceStaticData(Parcel in) {
        this.firstIcon = in.readParcelable(StateIcon.class.getClassLoader());
        this.secondIcon = in.readParcelable(StateIcon.class.getClassLoader());
    }

    public static final Creator<DeviceStaticData> CREATOR = new Creator<DeviceStaticData>() {
        @Override
        public DeviceStaticData createFromParcel(Parcel source) {
            return new DeviceStaticData(source);
        }

        @Override
        public DeviceStaticData[] newArray(int size) {
            return new DeviceStaticData[size];
        }
    };
}
