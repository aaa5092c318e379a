package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.controllers.select.ControllerItemViewModel;

public abstract class ControllerSelectBinding extends ViewDataBinding {

    /**
     * Abstract data-binding base for a controller row with title, subtitle, divider, status and
     * count views; the constructor keeps these five views as public fields and the subclass binds
     * ControllerItemViewModel into them.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;
    public final TextView statusText;
    public final TextView countText;

    protected ControllerItemViewModel controllerSelectState;

    protected ControllerSelectBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, Guideline centerGuide, Guideline bottomGuide,
                                      TextView subtitleText, View divider, TextView statusText, TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.statusText = statusText;
        this.countText = countText;
    }
}
