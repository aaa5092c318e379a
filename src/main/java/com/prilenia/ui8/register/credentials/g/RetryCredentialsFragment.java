/*
 * Credentials screen for retrying account creation. The constructor writes the error's message
 * resource into the shared state, using CreateAccountError.UNKNOWN when the error is null, and
 * turns submit on so the form can be sent again. It reports no title, and the retry string is its
 * header fallback text.
 */
package com.prilenia.ui8.register.credentials.g;

import android.content.Context;

import com.homeautomation.signature.R;
import com.prilenia.ui8.CreateAccountError;
import com.prilenia.ui8.register.credentials.CredentialsPresenter;
import com.prilenia.ui8.register.credentials.CredentialsState;

public class RetryCredentialsFragment extends CredentialsFragmentBase {

    public RetryCredentialsFragment(Context context,
                                    CredentialsState state,
                                    CredentialsPresenter presenter,
                                    Integer titleResId,
                                    CreateAccountError error) {
        super(context, state, presenter, titleResId);

        CreateAccountError finalError = error;

        if (error == null) {
            finalError = CreateAccountError.UNKNOWN;
        }

        state.passwordStrength.set(finalError.messageResId);
        state.form.submitEnabled.set(true);
    }

    @Override
    public Integer getTitleResId() {
        return null;
    }

    @Override
    protected int getButtonTextRes() {
        return R.string.ui8_m_retry;
    }
}
