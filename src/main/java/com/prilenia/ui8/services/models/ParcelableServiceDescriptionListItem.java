/*
 * Makes a ServiceDescriptionListItem, one page of a service's detail description, passable between
 * Android components. The constructor copies the page's title, template and tint, and maps each
 * description to a ParcelableServiceDescription. equals and hashCode cover all four fields, so
 * list comparisons depend on the descriptions' own equality. The parcel format is title, template
 * ordinal, tint, then the description list, read back in the same order.
 */
package com.prilenia.ui8.services.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilenia.util.CollectionUtils;
import com.lordemex.data.service.mios.models.services.list.ServiceDescriptionListItem;

import java.util.List;

/**
 * Parcelable copy of a ServiceDescriptionListItem, one page of a service's detail description.
 * Its descriptions are mapped to ParcelableServiceDescription elements.
 */
public class ParcelableServiceDescriptionListItem implements Parcelable {

    public final String title;
    public final ServiceDescriptionListItem.Template template;
    public final String tint;
    public final List<ParcelableServiceDescription> descriptions;

    /**
     * The item must be non-null; its fields are read directly.
     */
    public ParcelableServiceDescriptionListItem(final ServiceDescriptionListItem item) {
        this.title = item.title;
        this.template = item.template;
        this.tint = item.tint;
        // A null source list stays null instead of being mapped.
        this.descriptions = item.descriptions == null ? null : CollectionUtils.mapList(item.descriptions, ParcelableServiceDescription::new);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj == null || ParcelableServiceDescriptionListItem.class != obj.getClass()) return false;

        final ParcelableServiceDescriptionListItem other = (ParcelableServiceDescriptionListItem) obj;

        if (title != null ? !title.equals(other.title) : other.title != null) return false;
        // Enum constants are singletons, so an identity check is a full comparison and handles
        // null.
        if (template != other.template) return false;
        if (tint != null ? !tint.equals(other.tint) : other.tint != null) return false;
        // List equality compares each ParcelableServiceDescription in order with that class's
        // field-by-field equals.
        return descriptions != null ? descriptions.equals(other.descriptions) : other.descriptions == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, in the same order, with a null adding 0, so equal
        // pages always hash the same.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (template != null ? template.hashCode() : 0);
        result = 31 * result + (tint != null ? tint.hashCode() : 0);
        result = 31 * result + (descriptions != null ? descriptions.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order is the wire format; the Parcel constructor reads the same sequence. A null
        // template is written as -1.
        dest.writeString(this.title);
        dest.writeInt(this.template == null ? -1 : this.template.ordinal());
        dest.writeString(this.tint);
        dest.writeTypedList(this.descriptions);
    }

    protected ParcelableServiceDescriptionListItem(final Parcel in) {
        this.title = in.readString();
        int templateOrdinal = in.readInt();
        // The ordinal is looked up in the current Template.values(), so the template's constant
        // order must match on both sides. An unknown ordinal throws
        // ArrayIndexOutOfBoundsException.
        this.template = templateOrdinal == -1 ? null : ServiceDescriptionListItem.Template.values()[templateOrdinal];
        this.tint = in.readString();
        // A null description list was written as a null marker and comes back as null, not as an
        // empty list.
        this.descriptions = in.createTypedArrayList(ParcelableServiceDescription.CREATOR);
    }

    /**
     * Android finds this public static final field by the name CREATOR when unparcelling.
     */
    public static final Parcelable.Creator<ParcelableServiceDescriptionListItem> CREATOR = new Parcelable.Creator<ParcelableServiceDescriptionListItem>() {
        @Override
        public ParcelableServiceDescriptionListItem createFromParcel(final Parcel source) {
            return new ParcelableServiceDescriptionListItem(source);
        }

        @Override
        public ParcelableServiceDescriptionListItem[] newArray(final int size) {
            return new ParcelableServiceDescriptionListItem[size];
        }
    };
}
