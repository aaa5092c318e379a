/*
 * Sets a view's activated state from a nullable Boolean.
 */
package com.prilenia.ui8.common.mvvm.binding.binders;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ActivatedBinder {
    public final void bindActivated(View view, Boolean isActivated) {
        Intrinsics.checkNotNullParameter(view, "$this$isActivated");
        // A null value is treated as false, so an unset binding clears activation.
        view.setActivated(isActivated != null ? isActivated.booleanValue() : false);
    }
}
