/*
 * Hosts the live test mode screen. createIntent puts an int mode into an extra, and onCreate reads
 * it back and hands it to LiveTestModeFragment, which owns the presenter and all the screen's
 * behaviour. Back presses go to the fragment, which decides the activity result.
 */
package com.prilenia.ui8.services.liveTestMode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.base.BaseActivity;

public class LiveTestModeActivity extends BaseActivity {

    public static final String TAG_LIVE_TEST_MODE = "TAG_LIVE_TEST_MODE";
    public static final String TAG_FRAGMENT_LIVE_TEST_MODE = "TAG_FRAGMENT_LIVE_TEST_MODE";

    private LiveTestModeFragment fragment;

    /**
     * Callers launch the screen with this, and onCreate reads the same TAG_LIVE_TEST_MODE key
     * back.
     */
    public static Intent createIntent(Context context, int liveTestMode) {
        Intent intent = new Intent(context, LiveTestModeActivity.class);
        intent.putExtra(TAG_LIVE_TEST_MODE, liveTestMode);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // fragment is assigned only in onCreate, so back handling relies on onCreate having
        // already run.
        fragment.handleBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_test_mode);
        setTitle(R.string.ui8_live_test_mode_title);

        // The mode stays 0 when there is no intent, no extras, or no value under the key.
        int liveTestMode = 0;
        if (getIntent() != null && getIntent().getExtras() != null) {
            liveTestMode = getIntent().getExtras().getInt(TAG_LIVE_TEST_MODE, 0);
        }

        fragment = LiveTestModeFragment.newInstance(liveTestMode);
        replaceFragment(fragment, TAG_FRAGMENT_LIVE_TEST_MODE);
    }

    @Override
    protected Presenter createPresenter() {
        // This activity has no presenter of its own; the fragment creates the real one.
        return null;
    }
}
