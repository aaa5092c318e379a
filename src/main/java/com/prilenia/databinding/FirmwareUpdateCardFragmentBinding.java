package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.dashboard.fragments.firmwareupdate.FirmwareUpdatePresenter;
import com.prilenia.dashboard.fragments.firmwareupdate.FirmwareUpdateViewModel;

/**
 * The firmware update card of the dashboard (firmware_update_card_fragment): the status message and
 * the update button, which asks the presenter to start the update.
 */
public abstract class FirmwareUpdateCardFragmentBinding extends ViewDataBinding {

    public final Button actionButton;
    public final TextView titleText;

    protected FirmwareUpdateViewModel mViewModel;
    protected FirmwareUpdatePresenter mItemViewModel;

    protected FirmwareUpdateCardFragmentBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton,
            TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    public abstract void setViewModel(FirmwareUpdateViewModel viewModel);

    public abstract void setItemViewModel(FirmwareUpdatePresenter itemViewModel);
}
