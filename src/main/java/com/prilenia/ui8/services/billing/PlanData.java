/*
 * Holds one billing plan option as an immutable value: the backing plan, its display strings,
 * price, billing cycle and whether it is selected. withSelected gives a copy that differs only in
 * that flag. equals and hashCode compare every field, including selected, so a change in selection
 * alone makes two lists of plans unequal. It implements Parcelable, so it can travel through a
 * Parcel: writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.prilenia.ui8.services.billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.service.mios.models.services.plans.Plan;

public final class PlanData implements Parcelable {
    public final Plan plan;
    public final String name;
    public final String subtitle;
    public final double price;
    public final String currency;
    public final String cycle;
    public final String description;
    public final boolean selected;

    public PlanData(Plan plan, String name, String subtitle, double price, String currency, String cycle, String description, boolean selected) {
        this.plan = plan;
        this.name = name;
        this.subtitle = subtitle;
        this.price = price;
        this.currency = currency;
        this.cycle = cycle;
        this.description = description;
        this.selected = selected;
    }

    /**
     * Builds a new instance instead of changing this one, because every field is final.
     */
    PlanData withSelected(boolean selected) {
        return new PlanData(plan, name, subtitle, price, currency, cycle, description, selected);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlanData planData = (PlanData) o;

        // Double.compare is used instead of == so that NaN equals itself, which keeps equals
        // consistent with doubleToLongBits in hashCode.
        if (Double.compare(planData.price, price) != 0) return false;
        if (selected != planData.selected) return false;
        if (!plan.equals(planData.plan)) return false;
        if (!name.equals(planData.name)) return false;
        // subtitle may be null here. A null subtitle equals only another null subtitle and hashes
        // to 0 in hashCode.
        if (subtitle != null ? !subtitle.equals(planData.subtitle) : planData.subtitle != null)
            return false;
        if (!currency.equals(planData.currency)) return false;
        if (!cycle.equals(planData.cycle)) return false;
        return description.equals(planData.description);

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = plan.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        temp = Double.doubleToLongBits(price);
        // Folds the 64-bit pattern of the price into an int by XOR-ing its high and low halves,
        // the same way Double.hashCode does.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + currency.hashCode();
        result = 31 * result + cycle.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + (selected ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field by field,
        // or the values will be read into the wrong fields.
        dest.writeParcelable(this.plan, flags);
        dest.writeString(this.name);
        dest.writeString(this.subtitle);
        dest.writeDouble(this.price);
        dest.writeString(this.currency);
        dest.writeString(this.cycle);
        dest.writeString(this.description);
        // A Parcel is written with no boolean method here, so the flag goes out as 1 or 0.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected PlanData(Parcel in) {
        this.plan = in.readParcelable(Plan.class.getClassLoader());
        this.name = in.readString();
        this.subtitle = in.readString();
        this.price = in.readDouble();
        this.currency = in.readString();
        this.cycle = in.readString();
        this.description = in.readString();
        // Any byte other than 0 reads back as true.
        this.selected = in.readByte() != 0;
    }

    /**
     * Parcelable requires a static field with this name so the framework can recreate instances
     * and arrays from a Parcel.
     */
    public static final Creator<PlanData> CREATOR = new Creator<PlanData>() {
        @Override
        public PlanData createFromParcel(Parcel source) {
            return new PlanData(source);
        }

        @Override
        public PlanData[] newArray(int size) {
            return new PlanData[size];
        }
    };
}
