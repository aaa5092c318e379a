/*
 * Binds a single text input layout, exposing its TextInputEditText and declaring a slot for a
 * RenameFormState model.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.prilenia.ui8.utils.dialog.RenameFormState;

public abstract class TextInputBinding extends ViewDataBinding {

    public final TextInputEditText inputText;

    /**
     * Only the concrete binding can set or read this, since the class declares no accessor for it.
     */
    protected RenameFormState viewModel;

    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextInputEditText inputText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputText = inputText;
    }
}
