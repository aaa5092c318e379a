/*
 * Abstract binding base for a credentials screen built from two included layouts, a button bar and
 * a footer, whose bindings are registered as children; it holds a CredentialsPresenter handler and
 * a CredentialsState for a concrete subclass to bind.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.register.credentials.CredentialsPresenter;
import com.prilenia.ui8.register.credentials.CredentialsState;

public abstract class CredentialsBinding2 extends ViewDataBinding {

    public final ButtonsBindingBase buttons;

    public final FooterBinding footer;

    protected CredentialsPresenter handler;

    protected CredentialsState state;

    protected CredentialsBinding2(final Object bindingComponent, final View view,
            final int offset,
            final ButtonsBindingBase buttons, final FooterBinding footer) {
        super(bindingComponent, view, offset);

        this.buttons = buttons;

        // Registering each included binding as contained ties its rebinds and lifecycle to this
        // binding.
        setContainedBinding(buttons);

        this.footer = footer;

        setContainedBinding(footer);
    }

    public abstract void setState(final CredentialsState state);

    public abstract void setHandler(final CredentialsPresenter presenter);
}
