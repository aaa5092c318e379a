/*
 * Editor action listener that, when Done is pressed, validates the field and calls the action only
 * if validation returns true.
 */
package com.prilenia.ui8.common.mvvm.binding.binders;

import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.prilenia.ui8.validation.Validator;
import com.prilenia.ui8.extensions.TextInputValidationKt;

import kotlin.jvm.internal.Intrinsics;

final class ValidatorEditorActionListener implements TextView.OnEditorActionListener {
    final rx.functions.Action0 action;
    final TextInputLayout layout;
    final Validator<CharSequence> validator;
    final Boolean required;

    ValidatorEditorActionListener(rx.functions.Action0 action, TextInputLayout layout, Validator<CharSequence> validator, Boolean required) {
        this.action = action;
        this.layout = layout;
        this.validator = validator;
        this.required = required;
    }

    /**
     * Always returns false, so the event is reported as not consumed and the framework's default
     * handling for the action still runs. A null required is treated as false because areEqual
     * compares it with TRUE.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 == EditorInfo.IME_ACTION_DONE
        if (actionId == 6
                && TextInputValidationKt.validateInputDefaults(layout, validator, Intrinsics.areEqual(required, Boolean.TRUE), false, 4, null)) {
            // Runs only for IME_ACTION_DONE with a passing validation; other action ids are
            // ignored.
            action.call();
        }
        return false;
    }
}
