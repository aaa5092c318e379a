/*
 * Abstract binding for a selection step that exposes three radio buttons in order, first to third,
 * and holds a selection item variable.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.adddevice.stepitems.SelectionItem;

public abstract class ThreeRadioButtonBinding extends ViewDataBinding {

    public final RadioButton firstButton;
    public final RadioButton secondButton;
    public final RadioButton thirdButton;

    protected SelectionItem selectionItem;

    protected ThreeRadioButtonBinding(Object bindingComponent, View root, int localFieldCount, RadioButton firstButton, RadioButton secondButton, RadioButton thirdButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
