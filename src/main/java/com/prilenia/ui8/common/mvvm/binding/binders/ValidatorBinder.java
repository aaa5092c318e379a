/*
 * Wires a Validator into the EditText inside a TextInputLayout. A text watcher and a focus
 * listener are attached whenever the EditText exists. An IME Done handler is added only when an
 * action is given, and it runs that action once validation passes.
 */
package com.prilenia.ui8.common.mvvm.binding.binders;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.prilenia.ui8.validation.Validator;

import kotlin.jvm.internal.Intrinsics;

public final class ValidatorBinder {

    public final void bindValidators(TextInputLayout textInputLayout, Validator<CharSequence> validatorComposer, rx.functions.Action0 action, Boolean required, Boolean requiredOnChange) {
        Intrinsics.checkNotNullParameter(textInputLayout, "$this$setValidators");
        Intrinsics.checkNotNullParameter(validatorComposer, "validatorComposer");
        // Only with an action does the field get the Done IME option and an editor action
        // listener.
        if (action != null) {
            EditText editText = textInputLayout.getEditText();
            if (editText != null) {
                EditText editText2 = textInputLayout.getEditText();
                Intrinsics.checkNotNull(editText2);
                Intrinsics.checkNotNullExpressionValue(editText2, "editText!!");
                // ORs IME_ACTION_DONE into the existing options instead of replacing them.
                editText.setImeOptions(editText2.getImeOptions() | EditorInfo.IME_ACTION_DONE);
            }
            EditText editText3 = textInputLayout.getEditText();
            if (editText3 != null) {
                editText3.setOnEditorActionListener(new ValidatorEditorActionListener(action, textInputLayout, validatorComposer, required));
            }
        }
        // If the layout has no EditText, none of the validation listeners is attached.
        EditText editText4 = textInputLayout.getEditText();
        if (editText4 != null) {
            // The text watcher uses requiredOnChange, while the focus and Done handlers use
            // required. addTextChangedListener stacks a new watcher on every binding, but the
            // focus and editor listeners replace the previous ones.
            editText4.addTextChangedListener(new ValidatorTextWatcher(textInputLayout, validatorComposer, requiredOnChange));
        }
        if (editText4 != null) {
            editText4.setOnFocusChangeListener(new ValidatorFocusListener(textInputLayout, validatorComposer, required));
        }
    }
}
