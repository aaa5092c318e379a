/*
 * Spinner binding adapters. One fills the entries from string pairs, one applies a selection
 * index, and one sets an adapter chosen by LayoutKind. Filling the entries and setting the adapter
 * are delegated to SpinnerExtensionsKt.
 */
package com.prilenia.ui8.common.mvvm.binding.binders;

import android.widget.Spinner;

import com.prilenia.ui8.extensions.SpinnerExtensionsKt;
import com.prilenia.adapters.LayoutKind;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SpinnerBinder {

    public final void bindRoomEntries(Spinner spinner, List<Pair<String, String>> roomOfDevice) {
        Intrinsics.checkNotNullParameter(spinner, "$this$setEntriesRoomOfDevice");
        // The list is not null-checked here and is passed on unchanged.
        SpinnerExtensionsKt.setSpinnerEntriesRoomOfDevice(spinner, roomOfDevice);
    }

    public final void selectValue(Spinner spinner, Integer newValue) {
        Intrinsics.checkNotNullParameter(spinner, "$this$setNewValue");
        // A null value or -1 leaves the current selection untouched. For example, 2 selects the
        // third entry, while -1 does nothing. Other negative values are not filtered.
        if (newValue != null && newValue.intValue() != -1) {
            spinner.setSelection(newValue.intValue());
        }
    }

    public final void bindAdapter(Spinner spinner, LayoutKind adapterType) {
        Intrinsics.checkNotNullParameter(spinner, "$this$spinnerAdapter");
        Intrinsics.checkNotNullParameter(adapterType, "adapterType");
        SpinnerExtensionsKt.setSpinnerAdapter(spinner, adapterType);
    }
}
