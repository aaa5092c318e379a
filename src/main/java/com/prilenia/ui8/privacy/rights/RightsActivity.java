/*
 * Hosts the privacy rights screen, giving the single-fragment base activity its layout.
 */
package com.prilenia.ui8.privacy.rights;

import android.content.Context;
import android.content.Intent;

import com.homeautomation.signature.R;
import com.prilenia.ui8.SingleFragmentActivity;

public class RightsActivity extends SingleFragmentActivity {

    /**
     * Carries no extras; the screen needs none.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, RightsActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rights_ui8;
    }
}
