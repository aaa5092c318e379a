/*
 * Holds the data for one parameter row: the setting's number, name, status text, key and two
 * callbacks, plus a display label computed up front. No method changes a field after construction.
 * invokeEdit and invokeDelete pass the item itself to its callbacks, so the handler receives the
 * data of the row that triggered it. equals and hashCode cover every constructor argument but
 * leave out the derived label.
 */
package com.prilenia.ui8.zwavesettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ZwaveParameterItemViewData {
    /**
     * Identifier that ZwaveSettingsViewModel sends with custom-parameter edit requests and with
     * the delete call; there it is the setting's _id.
     */
    private final String key;
    private final Function1<ZwaveParameterItemViewData, Unit> onDeleteClick;
    private final Function1<ZwaveParameterItemViewData, Unit> onEditClick;
    private int parameterId;
    private String parameterName;
    private String parameterStatus;
    private final String label;
    private boolean isDefaultParameter;

    public ZwaveParameterItemViewData(boolean isDefaultParameter, int parameterId, String parameterName, String parameterStatus, String key, Function1<? super ZwaveParameterItemViewData, Unit> onEditClick, Function1<? super ZwaveParameterItemViewData, Unit> onDeleteClick) {
        Intrinsics.checkNotNullParameter(parameterName, "parameterName");
        Intrinsics.checkNotNullParameter(parameterStatus, "parameterStatus");
        Intrinsics.checkNotNullParameter(key, "key");
        // The names in these checks only label the failure message.
        Intrinsics.checkNotNullParameter(onEditClick, "_onEditClick");
        Intrinsics.checkNotNullParameter(onDeleteClick, "_onDeleteClick");
        this.isDefaultParameter = isDefaultParameter;
        this.parameterId = parameterId;
        this.parameterName = parameterName;
        this.parameterStatus = parameterStatus;
        this.key = key;
        this.onEditClick = (Function1<ZwaveParameterItemViewData, Unit>) onEditClick;
        this.onDeleteClick = (Function1<ZwaveParameterItemViewData, Unit>) onDeleteClick;
        // Built once here: parameterId 12 and name Wake up interval give 12 Wake up interval. It
        // is never recomputed, and equals skips it because it follows from those two fields.
        StringBuilder sb = new StringBuilder();
        sb.append(this.parameterId);
        sb.append(' ');
        sb.append(this.parameterName);
        this.label = sb.toString();
    }

    public final String getKey() {
        return this.key;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getParameterId() {
        return this.parameterId;
    }

    public final String getParameterStatus() {
        return this.parameterStatus;
    }

    public final boolean isDefaultParameter() {
        return this.isDefaultParameter;
    }

    public final void invokeDelete() {
        // Passes this item, so the handler knows which item the request is for.
        this.onDeleteClick.invoke(this);
    }

    public final void invokeEdit() {
        this.onEditClick.invoke(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ZwaveParameterItemViewData) {
                ZwaveParameterItemViewData other = (ZwaveParameterItemViewData) o;
                // Callbacks are compared with their own equals, so two items built with different
                // callback objects can differ even when every other field matches.
                if (this.isDefaultParameter == other.isDefaultParameter && this.parameterId == other.parameterId && Intrinsics.areEqual(this.parameterName, other.parameterName) && Intrinsics.areEqual(this.parameterStatus, other.parameterStatus) && Intrinsics.areEqual(this.key, other.key) && Intrinsics.areEqual(this.onEditClick, other.onEditClick) && Intrinsics.areEqual(this.onDeleteClick, other.onDeleteClick)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int defaultHash = this.isDefaultParameter ? 1 : 0;
        // 31-multiplier hash over the same fields as equals; for a default parameter with id 5 the
        // running value is (1*31+5)*31 = 1116 before the name hash is added.
        int result = ((defaultHash * 31) + this.parameterId) * 31;
        String name = this.parameterName;
        int nameHash = 0;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String status = this.parameterStatus;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        String itemKey = this.key;
        result = (result + (itemKey != null ? itemKey.hashCode() : 0)) * 31;
        Function1<ZwaveParameterItemViewData, Unit> editClick = this.onEditClick;
        result = (result + (editClick != null ? editClick.hashCode() : 0)) * 31;
        Function1<ZwaveParameterItemViewData, Unit> deleteClick = this.onDeleteClick;
        if (deleteClick != null) {
            // Here nameHash holds the delete callback's hash, which is added last without a
            // further multiply.
            nameHash = deleteClick.hashCode();
        }
        return result + nameHash;
    }

    @Override
    public String toString() {
        return "ZwaveParameterItemViewData(isDefaultParameter=" + this.isDefaultParameter + ", parameterId=" + this.parameterId + ", parameterName=" + this.parameterName + ", parameterStatus=" + this.parameterStatus + ", key=" + this.key + ", _onEditClick=" + this.onEditClick + ", _onDeleteClick=" + this.onDeleteClick + ")";
    }

}
