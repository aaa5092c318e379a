/*
 * Immutable row model for the data-size list that pairs a numeric size with its display label
 * sizeItem. Equality and hash both use both fields, which ItemDiffCallback relies on to decide
 * whether a row's contents changed.
 */
package com.prilenia.ui8.zwavesettings.datasize;

import kotlin.jvm.internal.Intrinsics;

public final class DataSizeItemViewData {
    private final int size;
    private final String sizeItem;

    public DataSizeItemViewData(int size, String sizeItem) {
        Intrinsics.checkNotNullParameter(sizeItem, "sizeItem");
        this.size = size;
        this.sizeItem = sizeItem;
    }

    public final int getSize() {
        return this.size;
    }

    public final String getSizeItem() {
        return this.sizeItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DataSizeItemViewData) {
                DataSizeItemViewData dataSizeItemViewData = (DataSizeItemViewData) obj;
                if (this.size != dataSizeItemViewData.size || !Intrinsics.areEqual(this.sizeItem, dataSizeItemViewData.sizeItem)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times size plus the label's hash; for example, size 2 gives 62 before the
        // label hash is added. Equal items always hash equally, since both fields feed equals.
        int i = this.size * 31;
        String sizeItem = this.sizeItem;
        return i + (sizeItem != null ? sizeItem.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DataSizeItemViewData(size=" + this.size + ", sizeItem=" + this.sizeItem + ")";
    }
}
