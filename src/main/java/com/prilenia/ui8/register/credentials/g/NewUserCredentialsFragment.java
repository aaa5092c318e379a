/*
 * Variant of the credentials screen that inflates its own layout and binds the form actions and
 * presenter on the root binding. It then reuses the base header and body binding on the nested
 * header and footer bindings. When no title resource is given, its header falls back to the
 * ui7_add string, and it reports ui8_m_new_user as its title.
 */
package com.prilenia.ui8.register.credentials.g;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.CredentialsBinding;
import com.prilenia.ui8.register.credentials.CredentialsPresenter;
import com.prilenia.ui8.register.credentials.CredentialsState;

public class NewUserCredentialsFragment extends CredentialsFragmentBase {

    public NewUserCredentialsFragment(Context context, CredentialsState state, CredentialsPresenter presenter, Integer resTitle) {
        super(context, state, presenter, resTitle);
    }

    @Override
    public Integer getTitleResId() {
        return R.string.ui8_m_new_user;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        CredentialsBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_new_user_credentials_ui8, container, false);
        binding.setActions(state.form);
        binding.setCredentials(presenter);

        // Header binding runs before body binding, the same order as the base createView.
        bindHeader(binding.headerBinding);
        bindBody(binding.footerBinding);
        return binding.getRoot();
    }

    @Override
    protected int getButtonTextRes() {
        return R.string.ui7_add;
    }
}
