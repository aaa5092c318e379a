/*
 * Configures a RecyclerView with a LinearLayoutManager built from the view's context, which
 * defaults to vertical orientation, and applies the fixed-size flag.
 */
package com.prilenia.ui8.common.mvvm.binding.binders;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerBinder {

    public final void setupRecyclerView(RecyclerView recyclerView, boolean fixedSize) {
        Intrinsics.checkNotNullParameter(recyclerView, "$this$setupRecView");
        recyclerView.setHasFixedSize(fixedSize);
        // Installs a new layout manager each time the binding runs, replacing any existing one.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }
}
