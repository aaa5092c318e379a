/*
 * A Parcelable copy of a service's LongDescription: nine display strings, a list of detail items
 * and a description text. The constructor maps the detail list element by element into
 * ParcelableServiceDescriptionListItem. equals and hashCode compare every field with null
 * handling, so two copies match only when their detail lists hold equal items in the same order.
 * The Parcel layout has nine strings, then the typed list, then the description. The write and
 * read sides must stay in step: adding a field to only one side shifts every value read after it.
 */
package com.prilenia.ui8.services.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilenia.util.CollectionUtils;
import com.lordemex.data.service.mios.models.services.list.LongDescription;

import java.util.List;

public class ParcelableLongDescription implements Parcelable {

    public final String backImageName;
    public final String localImageName;
    public final String name;
    public final String leftImageName;
    public final String secondName;
    public final String promoIcon;
    public final String shortDetail;
    public final String videoUrl;
    public final String tintColor;
    public final List<ParcelableServiceDescriptionListItem> detailDescriptions;
    public final String description;

    /**
     * Field names are shortened on copy; for example, generalLocalBackImageName becomes
     * backImageName and generalVideoURL becomes videoUrl.
     */
    public ParcelableLongDescription(final LongDescription longDescription) {
        this.backImageName = longDescription.generalLocalBackImageName;
        this.localImageName = longDescription.generalLocalImageName;
        this.name = longDescription.name;
        this.leftImageName = longDescription.generalLocalLeftImageName;
        this.secondName = longDescription.secondName;
        this.promoIcon = longDescription.servicePromoIcon;
        this.shortDetail = longDescription.shortDetail;
        this.videoUrl = longDescription.generalVideoURL;
        this.tintColor = longDescription.tintColor;
        // A null source list stays null, and each element is converted through the
        // ParcelableServiceDescriptionListItem constructor.
        this.detailDescriptions = longDescription.detailDescriptionList == null ? null : CollectionUtils.mapList(longDescription.detailDescriptionList, ParcelableServiceDescriptionListItem::new);
        this.description = longDescription.description;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result = true;
        if (this == obj) return true;
        // An exact class check means subclasses never compare equal.
        if (obj == null || ParcelableLongDescription.class != obj.getClass()) return false;

        final ParcelableLongDescription other = (ParcelableLongDescription) obj;

        if (backImageName != null ? !backImageName.equals(other.backImageName) : other.backImageName != null) return false;
        if (localImageName != null ? !localImageName.equals(other.localImageName) : other.localImageName != null) return false;
        if (name != null ? !name.equals(other.name) : other.name != null) return false;
        if (leftImageName != null ? !leftImageName.equals(other.leftImageName) : other.leftImageName != null) return false;
        if (secondName != null ? !secondName.equals(other.secondName) : other.secondName != null) return false;
        if (promoIcon != null ? !promoIcon.equals(other.promoIcon) : other.promoIcon != null) return false;
        if (shortDetail != null ? !shortDetail.equals(other.shortDetail) : other.shortDetail != null) return false;
        if (videoUrl != null ? !videoUrl.equals(other.videoUrl) : other.videoUrl != null) return false;
        if (tintColor != null ? !tintColor.equals(other.tintColor) : other.tintColor != null) return false;
        // List equality compares elements pairwise in order, using
        // ParcelableServiceDescriptionListItem.equals.
        if (detailDescriptions != null ? !detailDescriptions.equals(other.detailDescriptions) : other.detailDescriptions != null) return false;
        result = description != null ? description.equals(other.description) : other.description == null;

        return result;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0 in the 31-based fold. The list's own hash depends on element
        // order, matching the order-sensitive equals.
        int result = backImageName != null ? backImageName.hashCode() : 0;
        result = 31 * result + (localImageName != null ? localImageName.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (leftImageName != null ? leftImageName.hashCode() : 0);
        result = 31 * result + (secondName != null ? secondName.hashCode() : 0);
        result = 31 * result + (promoIcon != null ? promoIcon.hashCode() : 0);
        result = 31 * result + (shortDetail != null ? shortDetail.hashCode() : 0);
        result = 31 * result + (videoUrl != null ? videoUrl.hashCode() : 0);
        result = 31 * result + (tintColor != null ? tintColor.hashCode() : 0);
        result = 31 * result + (detailDescriptions != null ? detailDescriptions.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.backImageName);
        dest.writeString(this.localImageName);
        dest.writeString(this.name);
        dest.writeString(this.leftImageName);
        dest.writeString(this.secondName);
        dest.writeString(this.promoIcon);
        dest.writeString(this.shortDetail);
        dest.writeString(this.videoUrl);
        dest.writeString(this.tintColor);
        // writeTypedList writes a null list as length -1, which createTypedArrayList turns back
        // into null, so a null list survives the round trip.
        dest.writeTypedList(this.detailDescriptions);
        dest.writeString(this.description);
    }

    /**
     * Must read the fields in the same order writeToParcel wrote them.
     */
    protected ParcelableLongDescription(final Parcel in) {
        this.backImageName = in.readString();
        this.localImageName = in.readString();
        this.name = in.readString();
        this.leftImageName = in.readString();
        this.secondName = in.readString();
        this.promoIcon = in.readString();
        this.shortDetail = in.readString();
        this.videoUrl = in.readString();
        this.tintColor = in.readString();
        // Rebuilds each element with the item's CREATOR; a non-null list comes back as an
        // ArrayList.
        this.detailDescriptions = in.createTypedArrayList(ParcelableServiceDescriptionListItem.CREATOR);
        this.description = in.readString();
    }

    /**
     * The Parcelable machinery uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableLongDescription> CREATOR = new Parcelable.Creator<ParcelableLongDescription>() {
        @Override
        public ParcelableLongDescription createFromParcel(final Parcel source) {
            return new ParcelableLongDescription(source);
        }

        @Override
        public ParcelableLongDescription[] newArray(final int size) {
            return new ParcelableLongDescription[size];
        }
    };
}
