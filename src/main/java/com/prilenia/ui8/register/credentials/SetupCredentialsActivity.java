/*
 * Hosts the credentials dialog in a single-fragment layout and receives its submitted data.
 */
package com.prilenia.ui8.register.credentials;

import com.homeautomation.signature.R;
import com.prilenia.support.AppStateStore;
import com.prilenia.ui8.SingleFragmentActivity;
import com.prilenia.ui8.register.account.SetupAccountActivity;
import com.prilenia.ui8.register.manual.NewUserData;

public class SetupCredentialsActivity extends SingleFragmentActivity implements SetupCredentialsDialogFragment.CredentialsListener {
    @Override
    public void onCredentialsSubmitted(NewUserData newUserData, SetupCredentialsDialogFragment dialog) {
        // The data is saved to the app state store before the next activity is started, so that
        // step can read it.
        AppStateStore.saveRegisterState(newUserData);
        startActivity(SetupAccountActivity.createIntent(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setup_credentials_ui8;
    }
}
