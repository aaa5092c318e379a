/*
 * Abstract binding base with a single value source variable; it keeps no views of its own and
 * passes construction straight to the superclass.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui.card.actions.ValueSource;

public abstract class ConfigFieldSelectBinding  extends ViewDataBinding {

    protected ValueSource valueSource;

    protected ConfigFieldSelectBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
