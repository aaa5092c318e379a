/*
 * Holds one image entry of a wizard step, bound from JSON by Jackson and parceled for Android.
 * writeToParcel and the Parcel constructor must keep the same order: groupImage, staticGroup,
 * type. Reordering one without the other would shift values into the wrong fields. Null strings
 * survive the round trip, since writeString and readString carry null.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.Objects;

/**
 * An image of a wizard step: a picture (groupImage, a file name under the wizard's image base URL) or, for type "spinner_1", a progress spinner.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KitImage implements Parcelable {

    @JsonProperty("groupImage")
    public String groupImage;
    /**
     * A primitive int, so it stays 0 when the JSON omits it.
     */
    @JsonProperty("staticGroup")
    public int staticGroup;
    @JsonProperty("type")
    public String type;

    public KitImage() {
    }

    protected KitImage(Parcel in) {
        this.groupImage = in.readString();
        this.staticGroup = in.readInt();
        this.type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupImage);
        dest.writeInt(staticGroup);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<KitImage> CREATOR = new Parcelable.Creator<KitImage>() {
        @Override
        public KitImage createFromParcel(Parcel source) {
            return new KitImage(source);
        }

        @Override
        public KitImage[] newArray(int size) {
            return new KitImage[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof KitImage))
            return false;
        KitImage that = (KitImage) o;
        // All three fields count for equality, so two images that differ only in type are unequal.
        return Objects.equals(groupImage, that.groupImage) && Objects.equals(staticGroup, that.staticGroup) && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupImage, staticGroup, type);
    }
}
