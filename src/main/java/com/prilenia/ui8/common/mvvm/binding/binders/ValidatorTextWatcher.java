/*
 * Text watcher that revalidates the layout after every edit to the text.
 */
package com.prilenia.ui8.common.mvvm.binding.binders;

import android.text.Editable;

import com.google.android.material.textfield.TextInputLayout;
import com.prilenia.shared.text.SimpleTextWatcher;
import com.prilenia.ui8.validation.Validator;
import com.prilenia.ui8.extensions.TextInputValidationKt;

import kotlin.jvm.internal.Intrinsics;

public final class ValidatorTextWatcher extends SimpleTextWatcher {
    final TextInputLayout layout;
    final Validator<CharSequence> validator;
    final Boolean required;

    ValidatorTextWatcher(TextInputLayout layout, Validator<CharSequence> validator, Boolean required) {
        this.layout = layout;
        this.validator = validator;
        this.required = required;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The superclass is called first, so its behaviour for afterTextChanged still runs.
        super.afterTextChanged(editable);
        // The validation result is discarded; the call runs only for its effect on the layout. A
        // null required counts as false.
        TextInputValidationKt.validateInputDefaults(layout, validator, Intrinsics.areEqual(required, Boolean.TRUE), false, 4, null);
    }
}
