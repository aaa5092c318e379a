/*
 * Pairs a row type with untyped view data for the discovered-devices list. The type must be
 * non-null, but the view data may be anything, including null. Value equality over both fields
 * drives the content comparison in the view model's diff callback.
 */
package com.prilenia.uipro.learningmode.discovereddevices.model;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoveredDevicesItem<T> {
    private final T viewData;

    private final DiscoveredItemType type;

    public DiscoveredDevicesItem(DiscoveredItemType type, T viewData) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.viewData = viewData;
    }

    public final DiscoveredItemType getType() {
        return this.type;
    }

    public final T getViewData() {
        return this.viewData;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DiscoveredDevicesItem) {
                DiscoveredDevicesItem<?> other = (DiscoveredDevicesItem<?>) o;
                // The type alone is not enough: two rows of the same type with different view data
                // are unequal.
                if (Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.viewData, other.viewData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DiscoveredItemType discoveredItemType = this.type;
        int i = (discoveredItemType != null ? discoveredItemType.hashCode() : 0) * 31;

        T viewData = this.viewData;
        // A null viewData contributes 0, so an item with null data hashes to its type's hash times
        // 31.
        return i + (viewData != null ? viewData.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DiscoveredDevicesItem(type=" + this.type + ", viewData=" + this.viewData + ")";
    }
}
