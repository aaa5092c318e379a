/*
 * Abstract binding base for a row with four image buttons, a divider and two text views; it keeps
 * those views as public fields and a SceneItemViewModel slot for a concrete subclass to bind.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.scenes.list.items.SceneItemViewModel;

public abstract class ImageButtonBarBinding extends ViewDataBinding {

    public final ImageButton firstButton;

    public final ImageButton secondButton;

    public final ImageButton thirdButton;

    public final View divider;

    public final ImageButton fourthButton;

    public final TextView titleText;

    public final TextView subtitleText;

    protected SceneItemViewModel viewModel;

    protected ImageButtonBarBinding(final Object bindingComponent, final View view,
            final int offset,
            final ImageButton firstButton, final ImageButton secondButton,
            final ImageButton thirdButton,
            final View divider, final ImageButton fourthButton,
            final TextView fourthText, final TextView thirdText) {
        super(bindingComponent, view, offset);

        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.divider = divider;
        this.fourthButton = fourthButton;
        // fourthText becomes titleText and thirdText becomes subtitleText, so subclasses must pass
        // the two text views in that order.
        this.titleText = fourthText;
        this.subtitleText = thirdText;
    }
}
