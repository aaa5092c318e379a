package com.prilenia.ui8.common.mvvm.binding.binders;

import android.widget.Spinner;

import com.prilenia.ui8.extensions.SpinnerExtensionsKt;
import com.prilenia.adapters.LayoutKind;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SpinnerBinder {

    public final void bindRoomEntries(Spinner setEntriesRoomOfDevice, List<Pair<String, String>> roomOfDevice) {
        Intrinsics.checkNotNullParameter(setEntriesRoomOfDevice, "$this$setEntriesRoomOfDevice");
        SpinnerExtensionsKt.setSpinnerEntriesRoomOfDevice(setEntriesRoomOfDevice, roomOfDevice);
    }

    /**
     * -1 serves as the no-selection value. Like null, it leaves the spinner's current selection as
     * it is.
     */
    public final void selectValue(Spinner setNewValue, Integer newValue) {
        Intrinsics.checkNotNullParameter(setNewValue, "$this$setNewValue");
        if (newValue != null && newValue.intValue() != -1) {
            setNewValue.setSelection(newValue.intValue());
        }
    }

    public final void bindAdapter(Spinner spinnerAdapter, LayoutKind adapterType) {
        Intrinsics.checkNotNullParameter(spinnerAdapter, "$this$spinnerAdapter");
        Intrinsics.checkNotNullParameter(adapterType, "adapterType");
        SpinnerExtensionsKt.setSpinnerAdapter(spinnerAdapter, adapterType);
    }
}
