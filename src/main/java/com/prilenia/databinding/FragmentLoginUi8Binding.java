/*
 * Declares the views and variables the login layout's binding exposes: nine non-null view fields
 * handed in by the subclass constructor, plus view model and presenter slots that the abstract
 * setters fill. FragmentLoginUi8BindingImpl below supplies those setters, watches the view model's
 * fields and routes button clicks to the presenter.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.prilenia.ui8.login.fragment.LoginPresenter;
import com.prilenia.ui8.login.fragment.LoginViewModel;

/**
 * The login screen: the username and password fields in their input layouts, the progress view and
 * the four buttons. LoginViewModel holds the typed credentials; LoginPresenter gets the clicks.
 */
public abstract class FragmentLoginUi8Binding extends ViewDataBinding {
    @NonNull
    public final Button forgotPasswordButton;
    @NonNull
    public final Button forgotUsernameButton;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final EditText passwordEditText;
    @NonNull
    public final TextInputLayout passwordInputLayout;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final Button registerButton;
    @NonNull
    public final EditText usernameEditText;
    @NonNull
    public final TextInputLayout usernameInputLayout;
    /**
     * Read by the implementation at bind time for the field values and at click time for the login
     * call; it stays null until setViewModel runs.
     */
    protected LoginViewModel mViewModel;
    /**
     * Only consulted when a click arrives, so replacing it takes effect on the next click without
     * any view update.
     */
    protected LoginPresenter mPresenter;

    /**
     * localFieldCount is the number of observable slots ViewDataBinding reserves for
     * updateRegistration; the implementation passes 3.
     */
    protected FragmentLoginUi8Binding(Object bindingComponent, View root, int localFieldCount,
            Button forgotPasswordButton, Button forgotUsernameButton, Button loginButton, EditText passwordEditText,
            TextInputLayout passwordInputLayout, ProgressBar progressView, Button registerButton,
            EditText usernameEditText, TextInputLayout usernameInputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.forgotPasswordButton = forgotPasswordButton;
        this.forgotUsernameButton = forgotUsernameButton;
        this.loginButton = loginButton;
        this.passwordEditText = passwordEditText;
        this.passwordInputLayout = passwordInputLayout;
        this.progressView = progressView;
        this.registerButton = registerButton;
        this.usernameEditText = usernameEditText;
        this.usernameInputLayout = usernameInputLayout;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    public abstract void setPresenter(@Nullable LoginPresenter presenter);
}
