/*
 * Hosts the account-info form fragment and, when it delivers the finished NewUserData, moves on to
 * the credentials screen with that data.
 */
package com.prilenia.ui8.register.manual;

import android.content.Intent;

import com.homeautomation.signature.R;
import com.prilenia.ui8.SingleFragmentActivity;
import com.prilenia.ui8.register.credentials.SetupCredentialsActivity;

public class SetupAccountInfoActivity extends SingleFragmentActivity implements SetupAccountInfoFragment.Listener {
    @Override
    public void onUserDataReady(NewUserData newUserData) {
        Intent intent = new Intent(this, SetupCredentialsActivity.class);
        // Same key the fragment's createPresenter reads from its host intent.
        intent.putExtra("socialMediaUser", newUserData);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setup_account_info_ui8;
    }
}
