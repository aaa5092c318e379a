/*
 * Binds a firmware update screen that has no view fields of its own, only two models. A
 * FirmwareUpdatePresenter arrives through setPresenter and a FirmwareUpdateViewModel through
 * setViewModel.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.dashboard.fragments.firmwareupdate.FirmwareUpdatePresenter;
import com.prilenia.dashboard.fragments.firmwareupdate.FirmwareUpdateViewModel;

public abstract class DashboardFragmentBinding3 extends ViewDataBinding {

    /**
     * Despite its name, this field holds the presenter, not a view model.
     */
    protected FirmwareUpdatePresenter listViewModel;

    protected FirmwareUpdateViewModel headerViewModel;

    protected DashboardFragmentBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPresenter( FirmwareUpdatePresenter listViewModel);

    public abstract void setViewModel( FirmwareUpdateViewModel headerViewModel);
}
