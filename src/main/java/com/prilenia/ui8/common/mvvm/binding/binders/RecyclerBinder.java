package com.prilenia.ui8.common.mvvm.binding.binders;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerBinder {

    /**
     * Always installs a new LinearLayoutManager, which is vertical by default, replacing any
     * manager set before.
     */
    public final void setupRecyclerView(RecyclerView setupRecView, boolean fixedSize) {
        Intrinsics.checkNotNullParameter(setupRecView, "$this$setupRecView");
        setupRecView.setHasFixedSize(fixedSize);
        setupRecView.setLayoutManager(new LinearLayoutManager(setupRecView.getContext()));
    }
}
