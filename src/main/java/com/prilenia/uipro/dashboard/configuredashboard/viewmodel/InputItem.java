package com.prilenia.uipro.dashboard.configuredashboard.viewmodel;

import androidx.databinding.ObservableField;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * View model for an input mask inside the list. Used to show inputs where the user can input texts.
 */
public final class InputItem {

    private final Function1<String, Unit> onInputChanged;
    private final ObservableField<String> text;

    public final ObservableField<String> getText() {
        return this.text;
    }

    /**
     * Only forwards the new text to the callback. The observable text keeps its initial value
     * unless something else sets it.
     */
    public final void onTextChanged(CharSequence newInput) {
        Intrinsics.checkNotNullParameter(newInput, "newInput");
        this.onInputChanged.invoke(newInput.toString());
    }

    public InputItem(String text, Function1<? super String, Unit> _onInputChanged) {
        super();
        Intrinsics.checkNotNullParameter(_onInputChanged, "_onInputChanged");
        this.onInputChanged = (Function1)_onInputChanged;
        // Initial value only; it may be null.
        this.text = new ObservableField(text);
    }
}
