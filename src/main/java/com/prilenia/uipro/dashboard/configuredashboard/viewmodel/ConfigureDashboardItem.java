/*
 * Immutable pair of an ItemType and a view data payload of any type, used to wrap each row of the
 * Configure Dashboard list. It has value semantics, so two wrappers are equal and hash alike when
 * both fields match.
 */
package com.prilenia.uipro.dashboard.configuredashboard.viewmodel;

import com.prilenia.uipro.dashboard.configuredashboard.editor.ItemType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data object to wrap the item rendered in the Configure Dashboard screen.
 */
public final class ConfigureDashboardItem<T> {

    private final ItemType type;
    private final T viewData;

    public final ItemType getType() {
        return this.type;
    }

    public final T getViewData() {
        return this.viewData;
    }

    public ConfigureDashboardItem(ItemType type, T viewData) {
        super();
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.viewData = viewData;
    }

    @Override
    public String toString() {
        return "ConfigureDashboardItem(type=" + this.type + ", viewData=" + this.viewData + ")";
    }

    @Override
    public int hashCode() {

        ItemType itemType = this.type;
        // The hash is 31 * hash(type) + hash(viewData), with null counting as 0; for example, a
        // type hash of 5 and null data give 155.
        int result = (itemType != null ? itemType.hashCode() : 0) * 31;
        Object data = this.viewData;
        return result + (data != null ? data.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Another ConfigureDashboardItem matches when type
        // and viewData are equal by areEqual, which treats two nulls as equal; the generic
        // parameter plays no part, only the runtime values.
        if (this != other) {
            if (other instanceof ConfigureDashboardItem) {
                ConfigureDashboardItem item = (ConfigureDashboardItem)other;
                if (Intrinsics.areEqual(this.type, item.type) && Intrinsics.areEqual(this.viewData, item.viewData)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
