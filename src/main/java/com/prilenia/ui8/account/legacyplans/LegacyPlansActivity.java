/*
 * Shows one legacy billing plan. createIntent puts the chosen plan into the intent as a
 * Serializable extra. onCreate reads it back under the same key and passes it to a
 * LegacyPlansFragment placed in the single-frame layout.
 */
package com.prilenia.ui8.account.legacyplans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.base.BaseActivity;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;

public class LegacyPlansActivity extends BaseActivity {
    @Override
    protected Presenter createPresenter() {
        return null;
    }

    public static Intent createIntent(Context context, ServicesStatusRequest.AdditionalServiceStatus plan) {
        Intent intent = new Intent(context, LegacyPlansActivity.class);
        intent.putExtra("SERVICE_INTENT_TAG", plan);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_frame_activity_ui8);
        setTitle(R.string.ui8_billing_legacy_plans);
        // The key must match the one createIntent writes. Without the extra the fragment gets a
        // null plan and builds no presenter.
        replaceFragment(LegacyPlansFragment.newInstance((ServicesStatusRequest.AdditionalServiceStatus) getIntent()
                .getSerializableExtra("SERVICE_INTENT_TAG")), "LEGACY_PLAN_FRAGMENT_TAG");
    }
}
