/*
 * Immutable value holder pairing an id and a ToggleItemType with arbitrary view data, with
 * equality, hashing and text all based on these three fields.
 */
package com.prilenia.uipro.dashboard.sections.toggleitems;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DashboardDialogItem<T extends Object> {

    @NotNull
    private final String id;

    @NotNull
    private final ToggleItemType type;

    private final T viewData;

    public DashboardDialogItem(@NotNull String id, @NotNull ToggleItemType type, T viewData) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.type = type;
        this.viewData = viewData;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final ToggleItemType getType() {
        return this.type;
    }

    public final T getViewData() {
        return this.viewData;
    }

    /**
     * Equal when it is the same object, or another DashboardDialogItem whose id, type and viewData
     * are all equal; viewData may be null on both sides, and the generic type argument is not
     * checked.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (((DashboardDialogItem) this) != other) {
            if (other instanceof DashboardDialogItem) {
                if (Intrinsics.areEqual(this.id,((DashboardDialogItem) other).id) && Intrinsics.areEqual(this.type,((DashboardDialogItem) other).type) && Intrinsics.areEqual(this.viewData,((DashboardDialogItem) other).viewData))
                    return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines the three field hashes with base 31, a null field counting as 0; id hash 1, type
     * hash 2 and null viewData give (1*31+2)*31+0 = 1023. id and type are never null after the
     * constructor checks.
     */
    @Override
    public int hashCode() {
        Object field = this.id;
        int idHash;
        if (field != null) {
            idHash = field.hashCode();
        } else {
            idHash = 0;
        }

        int typeHash = 0;
        field = this.type;
        if (field != null) {
            typeHash = field.hashCode();
        }

        int viewDataHash = 0;
        field = this.viewData;
        if (field != null) {
            viewDataHash = field.hashCode();
        }

        return (idHash * 31 + typeHash) * 31 + viewDataHash;
    }

    @NotNull
    @Override
    public String toString() {
        return "DashboardDialogItem(id=" + this.id + ", type=" + this.type + ", viewData=" + this.viewData + ")";
    }
}
