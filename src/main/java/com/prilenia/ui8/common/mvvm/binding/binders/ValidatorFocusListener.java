/*
 * Focus listener that validates the field when it loses focus.
 */
package com.prilenia.ui8.common.mvvm.binding.binders;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.prilenia.ui8.validation.Validator;
import com.prilenia.ui8.extensions.TextInputValidationKt;

final class ValidatorFocusListener implements View.OnFocusChangeListener {
    final TextInputLayout layout;
    final Validator<CharSequence> validator;
    final Boolean required;

    ValidatorFocusListener(TextInputLayout layout, Validator<CharSequence> validator, Boolean required) {
        this.layout = layout;
        this.validator = validator;
        this.required = required;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing; only focus loss triggers validation.
        if (!hasFocus) {
            // A null required is treated as false. This call passes true as the last argument,
            // while the text watcher and Done handler call validateInputDefaults with false.
            TextInputValidationKt.validateInput(layout, validator, required != null ? required : false, true);
        }
    }
}
