/*
 * Declares the presenter and view model fields for the add pin code form, with two abstract
 * setters that take the same two types. The constructor passes its arguments unchanged to
 * ViewDataBinding.
 */
package com.prilenia.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.prilenia.ui8.devices.pinCodes.addPinCode.AddPinCodePresenter;
import com.prilenia.ui8.devices.pinCodes.addPinCode.AddPinCodeViewModel;

/**
 * The add pin code form: the form's view model and the presenter of its buttons.
 */
public abstract class BasePinCodeBinding extends ViewDataBinding {
    protected AddPinCodePresenter mHandler;
    protected AddPinCodeViewModel mViewModel;

    /**
     * localFieldCount sizes the observer slots ViewDataBinding keeps for registered observables.
     */
    protected BasePinCodeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPresenter(@Nullable AddPinCodePresenter pinCodeHandler);

    public abstract void setViewModel(@Nullable AddPinCodeViewModel pinCodeViewModel);
}
