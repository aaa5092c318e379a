/*
 * Abstract binding base for a password-entry layout: it exposes the TextInputEditText and its
 * TextInputLayout wrapper, and keeps a WifiPasswordPresenter handler and a WifiPasswordViewModel
 * that a concrete subclass receives through the two setters and binds into those views.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prilenia.ui8.adddevice.wifipassword.WifiPasswordPresenter;
import com.prilenia.ui8.adddevice.wifipassword.WifiPasswordViewModel;

public abstract class AddDeviceInputBinding extends ViewDataBinding {

    public final TextInputEditText passwordEditText;

    public final TextInputLayout passwordInput;

    /**
     * Both slots stay null until the subclass's setHandler and setViewModel store them.
     */
    protected WifiPasswordPresenter mHandler;
    protected WifiPasswordViewModel mViewModel;

    protected AddDeviceInputBinding(final Object bindingComponent, final View view,
            final int offset,
            final TextInputEditText passwordEditText, final TextInputLayout passwordInput) {
        super(bindingComponent, view, offset);

        this.passwordEditText = passwordEditText;
        this.passwordInput = passwordInput;
    }

    public abstract void setHandler(final WifiPasswordPresenter presenter);

    public abstract void setViewModel(final WifiPasswordViewModel viewModel);
}
