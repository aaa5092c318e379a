package com.prilenia.ui8.common.mvvm.binding.binders;

import android.view.View;

import kotlin.c0.e.l_2;

public final class ActivatedBinder {
    /**
     * A null flag clears the activated state instead of leaving it.
     */
    public final void bindActivated(View v, Boolean isActivated) {
        l_2.e(v, "$this$isActivated");
        v.setActivated(isActivated != null ? isActivated.booleanValue() : false);
    }
}
