/*
 * Screen that shows account details inside the menu drawer shell. It supplies a MyAccountFragment
 * as the content and a fixed menu index to highlight, and createIntent stores the billing-plan
 * flag under the "is_from_billing_plan" extra.
 */
package com.prilenia.ui8.account.details;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.prilenia.activities.MenuDrawerActivity;

public class MyAccountActivity extends MenuDrawerActivity {

    public static Intent createIntent(Context context, boolean fromBillingPlan) {
        Intent intent = new Intent(context, MyAccountActivity.class);
        intent.putExtra("is_from_billing_plan", fromBillingPlan);
        return intent;
    }

    @Override
    protected Fragment createContentFragment() {
        return new MyAccountFragment();
    }

    @Override
    public int getSelectedMenuIndex() {
        return 23;
    }
}
