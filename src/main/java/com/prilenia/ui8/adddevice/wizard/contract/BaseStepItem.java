/*
 * Holds one wizard step for a device being added. It keeps the device key, the step model with its
 * id and template copied out, the page items to show and a pairing flag, plus mutable progress
 * fields that are filled in while the step is used. Equality and hashing rest on the identity
 * fields and detectedDeviceId. The object can be written to and rebuilt from an Android Parcel.
 */
package com.prilenia.ui8.adddevice.wizard.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilenia.ui8.adddevice.wizard.contract.items.BasePageItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.Step;

import java.util.List;

public class BaseStepItem implements Parcelable {

    /**
     * Rebuilds items through the Parcel constructor, so that constructor must read fields in the
     * same order writeToParcel writes them.
     */
    public static final Creator<BaseStepItem> CREATOR = new Creator<BaseStepItem>() {
        @Override
        public BaseStepItem createFromParcel(Parcel in) {
            return new BaseStepItem(in);
        }

        @Override
        public BaseStepItem[] newArray(int size) {
            return new BaseStepItem[size];
        }
    };
    public final String pkDevice;
    public final int stepId;
    public final int templateId;
    public final List<BasePageItem> pageItems;
    public final Step step;
    public final boolean pairingStep;
    /**
     * Of the mutable fields below, writeToParcel writes only detectedDeviceId and
     * detectedDeviceName. After a parcel round trip, selectedIndex, statusCode, visited,
     * errorMessage and title come back as 0, false or null.
     */
    public int selectedIndex;
    public int statusCode;
    public boolean visited;
    public String errorMessage;
    public String title;
    public String detectedDeviceId;
    public String detectedDeviceName;

    /**
     * stepId and templateId are copied from step here, so step must be non-null. equals and
     * hashCode also dereference step and pkDevice.
     */
    public BaseStepItem(String pkDevice, Step step, List<BasePageItem> pageItems, boolean isPairingStep) {
        this.pkDevice = pkDevice;
        this.stepId = step.id;
        this.templateId = step.template;
        this.pageItems = pageItems;
        this.step = step;
        this.pairingStep = isPairingStep;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass never equals a BaseStepItem, even
        // when every field matches.
        if (o == null || BaseStepItem.class != o.getClass()) {
            return false;
        }
        BaseStepItem item = (BaseStepItem) o;
        if (stepId != item.stepId) {
            return false;
        }
        if (templateId != item.templateId) {
            return false;
        }
        if (pairingStep != item.pairingStep) {
            return false;
        }
        // pageItems may be null; two null lists count as equal.
        if (pageItems != null ? !pageItems.equals(item.pageItems) : item.pageItems != null) {
            return false;
        }
        if (!step.equals(item.step)) {
            return false;
        }
        if (!pkDevice.equals(item.pkDevice)) {
            return false;
        }
        // detectedDeviceId is the only mutable field compared. It also feeds hashCode, so changing
        // it while the item is a HashSet member or HashMap key leaves the item filed under its old
        // hash.
        return detectedDeviceId != null ? detectedDeviceId.equals(item.detectedDeviceId) : item.detectedDeviceId == null;
    }

    @Override
    public int hashCode() {
        int result = stepId;
        result = 31 * result + templateId;
        result = 31 * result + (pageItems != null ? pageItems.hashCode() : 0);
        result = 31 * result + step.hashCode();
        result = 31 * result + pkDevice.hashCode();
        result = 31 * result + (pairingStep ? 1 : 0);
        result = 31 * result + (detectedDeviceId != null ? detectedDeviceId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BaseStepItem{id=" + stepId + ", template=" + templateId + ", pageItems=" + pageItems + ", step=" + step
                + ", pkDevice='" + pkDevice + "', isPairingStep=" + pairingStep + ", detectedDeviceId='"
                + detectedDeviceId + "'}";
    }

    /**
     * Reads two ints, the page item list, step, pkDevice, the pairing byte, then the two
     * detected-device strings, matching writeToParcel step for step.
     */
    protected BaseStepItem(Parcel in) {
        stepId = in.readInt();
        templateId = in.readInt();
        // BasePageItem.CREATOR rebuilds every entry as a plain BasePageItem that carries only its
        // itemId.
        pageItems = in.createTypedArrayList(BasePageItem.CREATOR);
        step = in.readParcelable(Step.class.getClassLoader());
        pkDevice = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false.
        pairingStep = in.readByte() != 0;
        detectedDeviceId = in.readString();
        detectedDeviceName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stepId);
        dest.writeInt(templateId);
        dest.writeTypedList(pageItems);
        dest.writeParcelable(step, flags);
        dest.writeString(pkDevice);
        dest.writeByte((byte) (pairingStep ? 1 : 0));
        dest.writeString(detectedDeviceId);
        dest.writeString(detectedDeviceName);
    }
}
