/*
 * Read from JSON by Jackson and passed between Android components as a Parcelable. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, with a presence
 * byte before each optional nested object. equals and hashCode use only the plan id, amount,
 * currency and bundle name, so two plans that differ only in legacyData count as the same plan.
 */
package com.lordemex.data.service.mios.models.services.plans;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A payment plan of a service ("services/service/{serviceId}/plans"): its Stripe plan id, amount
 * and currency, its bundle name and the texts kept in legacyData. Plans are compared by value, so
 * a plan read again from the server equals the one the user selected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Plan implements Parcelable {
    @JsonProperty("mspStripePlanId")
    public String mspStripePlanId;

    @JsonProperty("mspStripeAmount")
    public double mspStripeAmount;

    @JsonProperty("mspStripeCurrency")
    public String mspStripeCurrency;

    @JsonProperty("mspBundleName")
    public String mspBundleName;

    @JsonProperty("legacyData")
    public LegacyData legacyData;

    public Plan() {
    }

    /**
     * Must mirror writeToParcel field for field; reading in another order or skipping a presence
     * byte would shift every later value.
     */
    protected Plan(Parcel in) {
        mspStripePlanId = in.readString();
        mspStripeAmount = in.readDouble();
        mspStripeCurrency = in.readString();
        mspBundleName = in.readString();
        // Nonzero means writeToParcel found legacyData set and wrote its fields next; zero leaves
        // legacyData null.
        if (in.readByte() != 0) {
            legacyData = new LegacyData();
            legacyData.cyclePeriod = in.readString();
            // A second presence byte for the nested description, so a null description comes back
            // null instead of as an empty object.
            if (in.readByte() != 0) {
                legacyData.description = new Description();
                legacyData.description.billingPlanExtraTitle = in.readString();
                legacyData.description.descriptionForAndroid = in.readString();
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mspStripePlanId);
        dest.writeDouble(mspStripeAmount);
        dest.writeString(mspStripeCurrency);
        dest.writeString(mspBundleName);
        // The 1 or 0 flag that the parcel constructor reads to learn whether the legacy fields
        // follow.
        dest.writeByte((byte) (legacyData != null ? 1 : 0));
        if (legacyData != null) {
            dest.writeString(legacyData.cyclePeriod);
            dest.writeByte((byte) (legacyData.description != null ? 1 : 0));
            if (legacyData.description != null) {
                dest.writeString(legacyData.description.billingPlanExtraTitle);
                dest.writeString(legacyData.description.descriptionForAndroid);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Plan.class != obj.getClass()) return false;
        final Plan other = (Plan) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with the bit-based hash below, so equal plans always hash alike.
        if (Double.compare(mspStripeAmount, other.mspStripeAmount) != 0) return false;
        if (mspStripePlanId != null ? !mspStripePlanId.equals(other.mspStripePlanId) : other.mspStripePlanId != null) return false;
        if (mspStripeCurrency != null ? !mspStripeCurrency.equals(other.mspStripeCurrency) : other.mspStripeCurrency != null) return false;
        return mspBundleName != null ? mspBundleName.equals(other.mspBundleName) : other.mspBundleName == null;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, combined with the usual multiplier of 31;
        // legacyData is left out here as it is in equals.
        int result = mspStripePlanId != null ? mspStripePlanId.hashCode() : 0;
        // Folds the 64-bit pattern of the amount into an int by XORing its high and low halves;
        // 4.99 and 4.990 parse to the same double, so they give the same bits and the same hash.
        final long amount = Double.doubleToLongBits(mspStripeAmount);
        result = 31 * result + (int) (amount ^ (amount >>> 32));
        result = 31 * result + (mspStripeCurrency != null ? mspStripeCurrency.hashCode() : 0);
        result = 31 * result + (mspBundleName != null ? mspBundleName.hashCode() : 0);
        return result;
    }

    /**
     * Android calls createFromParcel to rebuild a plan from a parcel and newArray when it needs a
     * typed array of plans.
     */
    public static final Creator<Plan> CREATOR = new Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel source) {
            return new Plan(source);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };

    /**
     * cyclePeriod is the billing cycle shown with the price.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LegacyData {
        @JsonProperty("cyclePeriod")
        public String cyclePeriod;

        @JsonProperty("description")
        public Description description;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Description {
        @JsonProperty("billingPlanExtraTitle")
        public String billingPlanExtraTitle;

        @JsonProperty("descriptionForAndroid")
        public String descriptionForAndroid;
    }
}
