/*
 * Binds the change-password form: three password inputs, two error views, a container and an
 * included buttons binding. A PasswordFieldsHolder model and a ChangePasswordFieldsView handler
 * come in through the abstract setters. getHandler reads the handler back from its protected
 * field. The nested buttons binding is tied to this one in the constructor, so the two refresh as
 * a unit.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.account.changepassword.ChangePasswordFieldsView;
import com.prilenia.ui8.account.changepassword.PasswordFieldsHolder;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.passwordvalidation.ConfirmPasswordErrorView;
import com.prilenia.ui8.passwordvalidation.PasswordErrorView;

public abstract class ChangePasswordBinding extends ViewDataBinding {
    /**
     * This is the binding of an included button layout rather than a plain view, which is why the
     * constructor registers it as contained.
     */
    public final ButtonsBindingBase submitButton;

    public final ConfirmPasswordErrorView confirmPasswordError;

    public final TextInputLayoutWithError confirmPasswordInput;

    public final TextInputLayoutWithError newPasswordInput;

    public final TextInputLayoutWithError oldPasswordInput;

    public final PasswordErrorView passwordError;

    public final LinearLayout container;

    protected PasswordFieldsHolder viewModel;

    protected ChangePasswordFieldsView handler;

    protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonsBindingBase submitButton, ConfirmPasswordErrorView confirmPasswordError, TextInputLayoutWithError confirmPasswordInput, TextInputLayoutWithError newPasswordInput, TextInputLayoutWithError oldPasswordInput, PasswordErrorView passwordError, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        // Marks the submitButton buttons binding as contained by this one, so its pending bindings run
        // through this binding instead of on their own.
        setContainedBinding(submitButton);
        this.confirmPasswordError = confirmPasswordError;
        this.confirmPasswordInput = confirmPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.oldPasswordInput = oldPasswordInput;
        this.passwordError = passwordError;
        this.container = container;
    }

    public abstract void setViewModel(PasswordFieldsHolder viewModel);

    public abstract void setHandler(ChangePasswordFieldsView handler);

    /**
     * Returns the protected field as it stands. It is null until the concrete binding has stored a
     * handler, since nothing in this class assigns it.
     */
    public ChangePasswordFieldsView getHandler() {
        return handler;
    }
}
