/*
 * Base type for items on a wizard page, identified by an integer itemId alone. Equality, hashing
 * and parceling all use only that id, and the subclasses add display data on top of it.
 */
package com.prilenia.ui8.adddevice.wizard.contract.items;

import android.os.Parcel;
import android.os.Parcelable;

public class BasePageItem implements Parcelable {

    public static final Creator<BasePageItem> CREATOR = new Creator<BasePageItem>() {
        @Override
        public BasePageItem createFromParcel(Parcel in) {
            return new BasePageItem(in);
        }

        @Override
        public BasePageItem[] newArray(int size) {
            return new BasePageItem[size];
        }
    };
    public final int itemId;

    public BasePageItem(int itemId) {
        this.itemId = itemId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass, so items of different subclasses never match even when they share an
        // itemId. Fields added by a subclass are not compared.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BasePageItem item = (BasePageItem) o;
        return itemId == item.itemId;
    }

    @Override
    public int hashCode() {
        return itemId;
    }

    protected BasePageItem(Parcel in) {
        itemId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemId);
    }
}
