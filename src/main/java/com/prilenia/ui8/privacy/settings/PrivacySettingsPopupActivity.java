/*
 * Shows the privacy flow as a popup for a status the caller already holds, limited to mandatory
 * steps and showing footer and continue buttons. createIntent stores the status in an extra, and
 * createFragment passes it on to PrivacySettingsFragment. onFinished sets RESULT_OK before
 * closing, so a caller that started this activity for a result learns that the flow completed.
 */
package com.prilenia.ui8.privacy.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.base.BaseActivity;
import com.lordemex.data.service.mios.models.privacy.UserPrivacyStatus;

public class PrivacySettingsPopupActivity extends BaseActivity implements PrivacySettingsFragment.Listener {

    public static Intent createIntent(Context context, UserPrivacyStatus userPrivacyStatus) {
        Intent intent = new Intent(context, PrivacySettingsPopupActivity.class);
        intent.putExtra("USER_PRIVACY_STATUS_INTENT_EXTRA", userPrivacyStatus);
        return intent;
    }

    @Override
    public void onFinished() {
        setResult(RESULT_OK);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is fixed here, unlike PrivacySettingsActivity, which takes it from the intent.
        setTitle(getString(R.string.ui8_privacy_and_data_management));

        DataBindingUtil.setContentView(this, R.layout.single_frame_activity_ui8);

        FragmentUtils.showFragmentWithBackStack(
                createFragment(),
                "PRIVACY_SETTINGS_FRAGMENT", getSupportFragmentManager(), R.id.contentFrame);
    }

    @Override
    protected PrivacySettingsView createPresenter() {
        // No presenter of its own; the fragment creates one.
        return null;
    }

    private PrivacySettingsFragment createFragment() {
        UserPrivacyStatus userPrivacyStatus = null;
        if (getIntent() != null)
            userPrivacyStatus = getIntent().getParcelableExtra("USER_PRIVACY_STATUS_INTENT_EXTRA");

        return PrivacySettingsFragment.newInstance(userPrivacyStatus, true, null, true, true);
    }
}
