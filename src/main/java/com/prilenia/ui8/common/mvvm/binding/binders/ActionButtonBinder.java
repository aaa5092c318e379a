/*
 * Binding adapter taking a TextView, an optional DialogButton and a DialogFragment; the view's
 * visibility depends on whether a button is given.
 */
package com.prilenia.ui8.common.mvvm.binding.binders;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.prilenia.ui8.dialog.DialogButton;

import kotlin.jvm.internal.Intrinsics;

public final class ActionButtonBinder {
    public final void bindActionButton(TextView textView, DialogButton button, DialogFragment df) {
        Intrinsics.checkNotNullParameter(textView, "$this$setActionBtn");
        Intrinsics.checkNotNullParameter(df, "df");
        if (button != null) {
            textView.setVisibility(View.VISIBLE);
            button.getText();
            throw null;
        }
        // Reached only for a null button. GONE removes the view from layout instead of leaving an
        // empty slot.
        textView.setVisibility(View.GONE);
    }
}
