/*
 * Builds the credentials screen from a data-bound layout and wires it to a shared state object and
 * presenter. createView inflates the layout, then bindHeader sets the header button state and
 * bindBody binds the footer form. bindBody keeps the footer binding so getBinding can return it
 * until clearBinding drops it. Subclasses reuse bindHeader and bindBody with their own layouts,
 * and override getButtonTextRes to change the header text used when no title resource is passed
 * in.
 */
package com.prilenia.ui8.register.credentials.g;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.ButtonsBindingBase;
import com.prilenia.databinding.CredentialsBinding2;
import com.prilenia.databinding.FooterBinding;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.register.RegisterState;
import com.prilenia.ui8.register.credentials.CredentialsPresenter;
import com.prilenia.ui8.register.credentials.CredentialsState;

public class CredentialsFragmentBase {
    protected final Context context;
    protected final CredentialsState state;
    protected final CredentialsPresenter presenter;

    /**
     * Title resource given to the constructor; when it is null, bindHeader falls back to
     * getButtonTextRes for the header text.
     */
    private final Integer titleResId;
    /**
     * Footer binding from the most recent bindBody call; null before the first bind and after
     * clearBinding.
     */
    private FooterBinding binding;

    public CredentialsFragmentBase(Context context, CredentialsState state, CredentialsPresenter presenter, Integer resTitle) {
        this.context = context;
        this.state = state;
        this.presenter = presenter;
        titleResId = resTitle;
    }

    public Integer getTitleResId() {
        return R.string.ui8_m_register;
    }

    /**
     * The listener copies the input layout's error state onto passwordErrorView: a shown error
     * shows it and a cleared error hides it.
     */
    private TextInputLayoutWithError.ErrorListener createErrorListener(FooterBinding binding) {
        return new TextInputLayoutWithError.ErrorListener() {
            @Override
            public void onErrorCleared() {
                binding.passwordErrorView.hideError();
            }

            @Override
            public void onErrorShown() {
                binding.passwordErrorView.showError();
            }
        };
    }


    public View createView(LayoutInflater inflater, ViewGroup container) {
        CredentialsBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setup_credentials_ui8, container, false);

        binding.setState(state);
        binding.setHandler(presenter);

        bindHeader(binding.buttons);
        bindBody(binding.footer);

        return binding.getRoot();
    }

    /**
     * After this, getBinding returns null until bindBody runs again.
     */
    public void clearBinding() {
        binding = null;
    }

    public FooterBinding getBinding() {
        return binding;
    }

    protected final void bindBody(FooterBinding binding) {
        this.binding = binding;
        binding.setActions(state.form);
        binding.setCredentials(presenter);
        binding.inputLayout.setErrorListener(createErrorListener(binding));
        binding.passwordErrorView.setListener(presenter);
    }

    protected final void bindHeader(ButtonsBindingBase binding) {
        // A new RegisterState is built on each call, so every header binding gets its own state
        // tied to the same presenter.
        RegisterState registerState = new RegisterState(presenter);

        // Example: with a null title and no override, the header shows the ui8_m_next string; a
        // subclass override of getButtonTextRes changes only this fallback, never a title that was
        // passed in.
        Integer resId = titleResId;

        if (resId == null) {
            resId = getButtonTextRes();
        }

        registerState.email.set(context.getString(resId));
        binding.setState(registerState);
    }

    protected int getButtonTextRes() {
        return R.string.ui8_m_next;
    }
}
