/*
 * Holds one device wizard category, with its id from PK_DeviceWizardCategory and its code from
 * Code. Jackson fills it, and it passes between Android components as a Parcelable. The parcel
 * constructor reads the id and then the code, in the order writeToParcel writes them. Equality and
 * hash use both fields.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.wizard;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.Objects;

/**
 * A category of the device wizard (e.g. DEVICE_WIZARD_SECURITY_CAMERAS) under which kit devices are listed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceWizardCategory implements Parcelable {

    /**
     * KitDevice is parsed from the same PK_DeviceWizardCategory key, which links a kit device to
     * its category.
     */
    @JsonProperty("PK_DeviceWizardCategory")
    public String categoryId;
    @JsonProperty("Code")
    public String categoryCode;

    public DeviceWizardCategory() {
    }

    /**
     * The order must match writeToParcel. Because both values are strings, swapping the reads
     * would silently exchange id and code instead of failing.
     */
    protected DeviceWizardCategory(Parcel in) {
        this.categoryId = in.readString();
        this.categoryCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(categoryCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances when unparcelling.
     */
    public static final Parcelable.Creator<DeviceWizardCategory> CREATOR = new Parcelable.Creator<DeviceWizardCategory>() {
        @Override
        public DeviceWizardCategory createFromParcel(Parcel source) {
            return new DeviceWizardCategory(source);
        }

        @Override
        public DeviceWizardCategory[] newArray(int size) {
            return new DeviceWizardCategory[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof DeviceWizardCategory))
            return false;
        DeviceWizardCategory that = (DeviceWizardCategory) o;
        // A null-safe comparison of both fields, so two categories with a null code can still be
        // equal.
        return Objects.equals(categoryId, that.categoryId) && Objects.equals(categoryCode, that.categoryCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(categoryId, categoryCode);
    }
}
