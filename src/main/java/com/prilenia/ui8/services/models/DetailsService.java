/*
 * A Parcelable snapshot of a Service list entry. It copies the name, id and billing permission,
 * and wraps the optional short and long descriptions in their own Parcelable types, so the whole
 * object can travel in a Parcel. Equality and hashing cover all five fields and handle nulls.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel
 * carries no field names.
 */
package com.prilenia.ui8.services.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.service.mios.models.services.list.Service;

public class DetailsService implements Parcelable {

    public final String serviceName;
    public final long serviceId;
    public final int billingPlanPermission;
    public final ServiceShortDescription shortDescription;
    public final ParcelableLongDescription longDescription;

    /**
     * Null descriptions stay null, and non-null ones are converted into their Parcelable wrappers;
     * a null service argument throws NullPointerException.
     */
    public DetailsService(final Service detailsService) {
        this.serviceName = detailsService.mspServiceName;
        this.serviceId = detailsService.mspServiceId;
        this.billingPlanPermission = detailsService.billingPlanPermission;

        this.shortDescription = detailsService.shortDescription == null ? null : new ServiceShortDescription(detailsService.shortDescription);
        this.longDescription = detailsService.longDescription == null ? null : new ParcelableLongDescription(detailsService.longDescription);
    }

    @Override
    public boolean equals(final Object obj) {
        // result only holds the final long-description comparison, because each earlier mismatch
        // returns directly.
        boolean result = true;
        if (this == obj) return true;
        // Uses an exact class match, so an instance of a subclass is never equal to a
        // DetailsService.
        if (obj == null || DetailsService.class != obj.getClass()) return false;

        final DetailsService other = (DetailsService) obj;

        if (serviceId != other.serviceId) return false;
        if (billingPlanPermission != other.billingPlanPermission) return false;
        if (serviceName != null ? !serviceName.equals(other.serviceName) : other.serviceName != null) return false;
        if (shortDescription != null ? !shortDescription.equals(other.shortDescription) : other.shortDescription != null) return false;
        result = longDescription != null ? longDescription.equals(other.longDescription) : other.longDescription == null;

        return result;
    }

    @Override
    public int hashCode() {
        int result = serviceName != null ? serviceName.hashCode() : 0;
        // Folds the 64-bit id into an int by XOR of its high and low halves; for example, id
        // 0x100000002 gives 1 ^ 2 = 3.
        result = 31 * result + (int) (serviceId ^ (serviceId >>> 32));
        result = 31 * result + billingPlanPermission;
        result = 31 * result + (shortDescription != null ? shortDescription.hashCode() : 0);
        result = 31 * result + (longDescription != null ? longDescription.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.serviceName);
        dest.writeLong(this.serviceId);
        dest.writeInt(this.billingPlanPermission);
        // A null description is written as a null marker and read back as null by readParcelable.
        dest.writeParcelable(this.shortDescription, flags);
        dest.writeParcelable(this.longDescription, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; the class loaders let the
     * nested Parcelable types be resolved.
     */
    protected DetailsService(final Parcel in) {
        this.serviceName = in.readString();
        this.serviceId = in.readLong();
        this.billingPlanPermission = in.readInt();
        this.shortDescription = in.readParcelable(ServiceShortDescription.class.getClassLoader());
        this.longDescription = in.readParcelable(ParcelableLongDescription.class.getClassLoader());
    }

    /**
     * The Parcelable machinery uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DetailsService> CREATOR = new Parcelable.Creator<DetailsService>() {
        @Override
        public DetailsService createFromParcel(final Parcel source) {
            return new DetailsService(source);
        }

        @Override
        public DetailsService[] newArray(final int size) {
            return new DetailsService[size];
        }
    };
}
