/*
 * Abstract binding base for a choice screen with three radio options in a radio group, a title,
 * subtitle, icon and divider; it holds a DeviceChoiceViewModel and a ConnectionPresenter handler
 * that a concrete subclass receives through setViewModel and setHandler and binds into these
 * views.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.adddevice.connection.ConnectionPresenter;
import com.prilenia.ui8.adddevice.pairing.connection.DeviceChoiceViewModel;

public abstract class DeviceChoiceBinding extends ViewDataBinding {

    public final RadioButton firstOption;

    public final RadioButton secondOption;

    public final View divider;

    public final TextView titleText;

    public final ImageView icon;

    public final ConstraintLayout root;

    public final TextView subtitleText;

    public final RadioButton thirdOption;

    public final RadioGroup optionGroup;
    protected DeviceChoiceViewModel viewModel;
    protected ConnectionPresenter handler;

    /**
     * Arguments are positional, so a subclass must pass the views in exactly the declared order
     * for each field to receive the right view.
     */
    protected DeviceChoiceBinding(final Object bindingComponent, final View view,
            final int offset,
            final RadioButton firstOption, final RadioButton secondOption,
            final View divider,
            final TextView fourthOption, final ImageView icon,
            final ConstraintLayout root, final TextView subtitleText,
            final RadioGroup optionGroup, final TextView fifthOption,
            final RadioButton thirdOption) {
        super(bindingComponent, view, offset);

        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.divider = divider;
        // The TextView passed as fourthOption becomes titleText, and thirdOption is taken from the
        // last argument rather than the third.
        this.titleText = fourthOption;
        this.icon = icon;
        this.root = root;
        this.subtitleText = subtitleText;
        this.optionGroup = optionGroup;
        this.thirdOption = thirdOption;
    }

    public abstract void setHandler(final ConnectionPresenter handler);

    public abstract void setViewModel(final DeviceChoiceViewModel viewModel);
}
