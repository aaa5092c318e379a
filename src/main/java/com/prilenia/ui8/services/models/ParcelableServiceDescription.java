/*
 * Makes a ServiceDescription passable between Android components by copying its values into final
 * fields, with each feature wrapped in a ParcelableFeature. equals and hashCode compare every
 * field, so two copies of the same description compare equal. writeToParcel and the Parcel
 * constructor must keep the same field order, and CREATOR is the entry point the framework uses to
 * rebuild an instance.
 */
package com.prilenia.ui8.services.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilenia.util.CollectionUtils;
import com.lordemex.data.service.mios.models.services.list.ServiceDescription;

import java.util.List;

/**
 * Parcelable copy of a ServiceDescription, one description block of a service page. The features
 * are wrapped in ParcelableFeature; null values stay null.
 */
public class ParcelableServiceDescription implements Parcelable {

    public final String title;
    public final String subtitle;
    public final String header;
    public final String description;
    public final String footer;
    public final List<String> bullets;
    public final List<String> extras;
    public final Boolean paid;
    public final ServiceDescription.ItemTemplate itemTemplate;
    public final ParcelableFeature firstFeature;
    public final ParcelableFeature secondFeature;
    public final List<ParcelableFeature> features;

    /**
     * The source must be non-null; its fields are read directly.
     */
    public ParcelableServiceDescription(final ServiceDescription description) {
        this.title = description.title;
        this.subtitle = description.subtitle;
        this.header = description.header;
        this.description = description.description;
        this.footer = description.footer;
        // The bullets and extras lists are kept by reference, not copied.
        this.bullets = description.bullets;
        this.extras = description.extras;
        this.paid = description.paid;
        this.itemTemplate = description.itemTemplate;
        // Each feature is wrapped only when present, so a missing feature stays null instead of
        // becoming an empty wrapper.
        this.firstFeature = description.firstFeature == null ? null : new ParcelableFeature(description.firstFeature);
        this.secondFeature = description.secondFeature == null ? null : new ParcelableFeature(description.secondFeature);
        this.features = description.features == null ? null : CollectionUtils.mapList(description.features, ParcelableFeature::new);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj == null || ParcelableServiceDescription.class != obj.getClass()) return false;

        final ParcelableServiceDescription other = (ParcelableServiceDescription) obj;

        // Each check is null-safe: two nulls count as equal, and a null against a value counts as
        // different.
        if (title != null ? !title.equals(other.title) : other.title != null) return false;
        if (subtitle != null ? !subtitle.equals(other.subtitle) : other.subtitle != null) return false;
        if (header != null ? !header.equals(other.header) : other.header != null) return false;
        if (description != null ? !description.equals(other.description) : other.description != null) return false;
        if (footer != null ? !footer.equals(other.footer) : other.footer != null) return false;
        if (bullets != null ? !bullets.equals(other.bullets) : other.bullets != null) return false;
        if (extras != null ? !extras.equals(other.extras) : other.extras != null) return false;
        if (paid != null ? !paid.equals(other.paid) : other.paid != null) return false;
        // Enum constants are singletons, so comparing identity is enough and also handles null.
        if (itemTemplate != other.itemTemplate) return false;
        if (firstFeature != null ? !firstFeature.equals(other.firstFeature) : other.firstFeature != null) return false;
        if (secondFeature != null ? !secondFeature.equals(other.secondFeature) : other.secondFeature != null) return false;
        return features != null ? features.equals(other.features) : other.features == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, in the same order, with a null adding 0. For example,
        // if only title is set, with hash h, the result is h·31¹¹ with int overflow wrapping, and
        // equal instances always get equal hashes.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (header != null ? header.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (footer != null ? footer.hashCode() : 0);
        result = 31 * result + (bullets != null ? bullets.hashCode() : 0);
        result = 31 * result + (extras != null ? extras.hashCode() : 0);
        result = 31 * result + (paid != null ? paid.hashCode() : 0);
        result = 31 * result + (itemTemplate != null ? itemTemplate.hashCode() : 0);
        result = 31 * result + (firstFeature != null ? firstFeature.hashCode() : 0);
        result = 31 * result + (secondFeature != null ? secondFeature.hashCode() : 0);
        result = 31 * result + (features != null ? features.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order is the wire format; the Parcel constructor reads the same sequence. A null
        // itemTemplate is written as -1.
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.header);
        dest.writeString(this.description);
        dest.writeString(this.footer);
        dest.writeStringList(this.bullets);
        dest.writeStringList(this.extras);
        // writeValue keeps a null Boolean distinct from false, which writeInt would not.
        dest.writeValue(this.paid);
        dest.writeInt(this.itemTemplate == null ? -1 : this.itemTemplate.ordinal());
        // writeParcelable records a marker for null, so a missing feature reads back as null.
        dest.writeParcelable(this.firstFeature, flags);
        dest.writeParcelable(this.secondFeature, flags);
        // A null list is written as a null marker, and createTypedArrayList turns that back into
        // null rather than an empty list.
        dest.writeTypedList(this.features);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Any mismatch shifts every later value into
     * the wrong field.
     */
    protected ParcelableServiceDescription(final Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.header = in.readString();
        this.description = in.readString();
        this.footer = in.readString();
        this.bullets = in.createStringArrayList();
        this.extras = in.createStringArrayList();
        this.paid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        int templateOrdinal = in.readInt();
        // The enum is rebuilt from its ordinal, so the writer and reader must see the same
        // constant order. Reordering ItemTemplate's constants would map a value to the wrong
        // template, and an ordinal beyond the array throws ArrayIndexOutOfBoundsException.
        this.itemTemplate = templateOrdinal == -1 ? null : ServiceDescription.ItemTemplate.values()[templateOrdinal];
        // ParcelableFeature's class loader is passed so the class named in the parcel can be
        // loaded.
        this.firstFeature = in.readParcelable(ParcelableFeature.class.getClassLoader());
        this.secondFeature = in.readParcelable(ParcelableFeature.class.getClassLoader());
        this.features = in.createTypedArrayList(ParcelableFeature.CREATOR);
    }

    /**
     * Android finds this public static final field by the name CREATOR when unparcelling.
     */
    public static final Parcelable.Creator<ParcelableServiceDescription> CREATOR = new Parcelable.Creator<ParcelableServiceDescription>() {
        @Override
        public ParcelableServiceDescription createFromParcel(final Parcel source) {
            return new ParcelableServiceDescription(source);
        }

        @Override
        public ParcelableServiceDescription[] newArray(final int size) {
            // The array comes back filled with nulls.
            return new ParcelableServiceDescription[size];
        }
    };
}
