/*
 * Hosts the agreement screen for a billing plan: it builds the presenter from the launching intent
 * and a resource flag, binds a view model to the layout, and shows whatever text the presenter
 * delivers. The view model's action calls the presenter's accept, which calls back
 * finishWithResult to close the screen with RESULT_OK.
 */
package com.prilenia.ui8.services.billing.eula;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.EulaBinding5;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.utils.HtmlTagConverter;

public class BillingPlanEulaActivity extends BaseActivity<BillingPlanEulaPresenter> implements BillingPlanEulaView {

    private static final String SERVICE_ID_INTENT_TAG = "SERVICE_ID_INTENT_TAG";

    /**
     * The lambda looks up the presenter only when it runs, not when this field is initialized.
     */
    private final BillingPlanEulaViewModel viewModel = new BillingPlanEulaViewModel(() -> getPresenter().accept());

    public static Intent newIntent(Context context, long serviceId) {
        Intent intent = new Intent(context, BillingPlanEulaActivity.class);
        intent.putExtra(SERVICE_ID_INTENT_TAG, serviceId);
        return intent;
    }

    @Override
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showEulaText(String eula) {
        viewModel.text.set(HtmlTagConverter.toSpannedHtml(eula));
    }

    @Override
    public void showStaticLink() {
        viewModel.text.set(getString(R.string.eula_static_link));
    }

    @Override
    protected BillingPlanEulaPresenter createPresenter() {
        Intent intent = getIntent();
        // Falls back to service id 1 when the intent lacks the extra, for example when the
        // activity was started without newIntent.
        long serviceId = intent.getLongExtra(SERVICE_ID_INTENT_TAG, 1);
        boolean isVeraProtect = getResources().getBoolean(R.bool.isVeraProtect);
        return new BillingPlanEulaPresenterImpl(this, serviceId, isVeraProtect);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ui7_cms_agree_eula_english);
        setHomeEnabled(true);
        EulaBinding5 binding = DataBindingUtil.setContentView(this, R.layout.activity_billing_plan_eula_ui8);
        binding.setEulaViewModel(viewModel);
    }
}
