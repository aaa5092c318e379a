/*
 * Opens the privacy settings flow as a full screen that hosts one PrivacySettingsFragment, with a
 * title from the caller and, optionally, only a chosen set of steps. createIntent puts the title
 * and steps into extras. onCreate sets the title, inflates the single-frame layout and adds the
 * fragment, which createFragment builds from the step extra. When the fragment reports through its
 * Listener that setup is finished, onFinished closes the activity without setting a result.
 */
package com.prilenia.ui8.privacy.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.util.CollectionUtils;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.base.BaseActivity;

public class PrivacySettingsActivity extends BaseActivity implements PrivacySettingsFragment.Listener {

    public static final String PRIVACY_DATA_ALLOWED_STEPS_INTENT_EXTRA = "PRIVACY_DATA_ALLOWED_STEPS_INTENT_EXTRA";
    public static final String SCREEN_TITLE_INTENT_EXTRA = "SCREEN_TITLE_INTENT_EXTRA";

    public static Intent createIntent(Context context, String title, PrivacyStep[] steps) {
        Intent intent = new Intent(context, PrivacySettingsActivity.class);

        // A null array adds no extra, so createFragment passes no filter and the presenter offers
        // every step.
        if (steps != null)
            intent.putExtra(PRIVACY_DATA_ALLOWED_STEPS_INTENT_EXTRA, CollectionUtils.enumNames(steps));

        intent.putExtra(SCREEN_TITLE_INTENT_EXTRA, title);
        return intent;
    }

    @Override
    public void onFinished() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is changed only when the extra is present.
        if (getIntent() != null && getIntent().hasExtra(SCREEN_TITLE_INTENT_EXTRA))
            setTitle(getIntent().getStringExtra(SCREEN_TITLE_INTENT_EXTRA));

        DataBindingUtil.setContentView(this, R.layout.single_frame_activity_ui8);

        FragmentUtils.showFragmentWithBackStack(createFragment(), "PRIVACY_SETTINGS_FRAGMENT", getSupportFragmentManager(), R.id.contentFrame);
    }

    @Override
    protected PrivacySettingsView createPresenter() {
        // Returns no presenter here; the presenter belongs to the hosted fragment.
        return null;
    }

    private PrivacySettingsFragment createFragment() {
        PrivacyStep[] steps;
        if (getIntent() != null && getIntent().getStringArrayExtra(PRIVACY_DATA_ALLOWED_STEPS_INTENT_EXTRA) != null) {
            String[] s = getIntent().getStringArrayExtra(PRIVACY_DATA_ALLOWED_STEPS_INTENT_EXTRA);
            // Each stored string is turned back into a constant with PrivacyStep.valueOf, so a
            // string that matches no constant throws IllegalArgumentException.
            steps = new PrivacyStep[s.length];
            for (int i = 0; i < s.length; i += 1)
                steps[i] = PrivacyStep.valueOf(s[i]);
        } else {
            steps = null;
        }

        // No preloaded status, so the presenter loads it on resume; all steps are shown, not only
        // mandatory ones, with neither footer nor continue buttons.
        return PrivacySettingsFragment.newInstance(null, false, steps, false, false);
    }
}
