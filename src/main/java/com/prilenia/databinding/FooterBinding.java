/*
 * Declares the typed binding for the footer layout: text input layouts with error display for
 * username, e-mail, password, confirmation and one more input, plus a confirm-password status view
 * and two password status views. The subclass constructor fills these as final fields. Two
 * bindable slots, a CredentialsModel and a CredentialsPresenter, have setters the concrete binding
 * implements. Static factories inflate footer or wrap an already inflated view, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.passwordvalidation.ConfirmPasswordErrorView;
import com.prilenia.ui8.passwordvalidation.PasswordErrorView;
import com.prilenia.ui8.register.credentials.CredentialsModel;
import com.prilenia.ui8.register.credentials.CredentialsPresenter;

/**
 * The binding of footer.xml: its views with ids and the variables actions, credentials.
 */
public abstract class FooterBinding extends ViewDataBinding {

    /**
     * The implementation shows the username error text on this layout.
     */
    @NonNull
    public final TextInputLayoutWithError usernameInput;

    @NonNull
    public final TextInputLayoutWithError emailInput;

    @NonNull
    public final TextInputLayoutWithError passwordInput;

    /**
     * Receives the confirmation error from the implementation, while passwordInput and inputLayout
     * get no bound error there.
     */
    @NonNull
    public final TextInputLayoutWithError confirmPasswordInput;

    @NonNull
    public final TextInputLayoutWithError inputLayout;

    @NonNull
    public final ConfirmPasswordErrorView confirmPasswordStatus;

    @NonNull
    public final PasswordErrorView passwordStrengthView;

    @NonNull
    public final PasswordErrorView passwordErrorView;

    /**
     * The implementation reads the four input values and three error texts from this object and
     * writes typed text back into it.
     */
    @Bindable
    protected CredentialsModel mActions;

    @Bindable
    protected CredentialsPresenter mCredentials;

    /**
     * The view arguments are the subclass's bindings entries 1 to 8, in the order of its id map.
     */
    protected FooterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputLayoutWithError usernameInput, TextInputLayoutWithError emailInput, TextInputLayoutWithError passwordInput, TextInputLayoutWithError confirmPasswordInput, TextInputLayoutWithError inputLayout, ConfirmPasswordErrorView confirmPasswordStatus, PasswordErrorView passwordStrengthView, PasswordErrorView passwordErrorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.usernameInput = usernameInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.inputLayout = inputLayout;
        this.confirmPasswordStatus = confirmPasswordStatus;
        this.passwordStrengthView = passwordStrengthView;
        this.passwordErrorView = passwordErrorView;
    }

    public abstract void setActions(@Nullable CredentialsModel actions);

    @Nullable
    public CredentialsModel getActions() {
        return mActions;
    }

    public abstract void setCredentials(@Nullable CredentialsPresenter credentials);

    @Nullable
    public CredentialsPresenter getCredentials() {
        return mCredentials;
    }

    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FooterBinding>inflateInternal(inflater, R.layout.footer, root, attachToRoot, component);
    }

    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FooterBinding>inflateInternal(inflater, R.layout.footer, null, false, component);
    }

    public static FooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from footer.
     */
    public static FooterBinding bind(@NonNull View view, @Nullable Object component) {
        return (FooterBinding) ViewDataBinding.bind(component, view, R.layout.footer);
    }
}
