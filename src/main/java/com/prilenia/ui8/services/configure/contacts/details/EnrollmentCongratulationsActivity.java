/*
 * Final screen after enrollment. It shows a description with an embedded link that opens the terms
 * of service for the service id passed in, plus a click listener that resolves the dashboard
 * Intent and starts it. The view model holds the text and the listener, and data binding pushes
 * them into the layout. On creation the screen also clears the stored user connection date when
 * one is set.
 */
package com.prilenia.ui8.services.configure.contacts.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.common.binding.OldBaseTextBindingMethods;
import com.prilenia.databinding.ContactDetailsBinding;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.services.billing.termsofservice.TermsOfServiceActivity;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;

public class EnrollmentCongratulationsActivity extends BaseActivity {

    private final Persister persister = Injection.providePersister();

    private EnrollmentViewModel viewModel = new EnrollmentViewModel();
    private Runnable termsAction;

    private View.OnClickListener dashboardClickListener = view -> {
        DashboardNavigator.resolveDashboardIntentForActivity(this)
                .subscribe(this::startActivity);
    };

    public static Intent createIntent(Context context, long serviceId) {
        Intent i = new Intent(context, EnrollmentCongratulationsActivity.class);
        i.putExtra("SERVICE_ID_INTENT_TAG", serviceId);
        return i;
    }

    private void openTermsOfService() {
        // Falls back to service id 1 when the Intent carries none, as when the screen is started
        // without createIntent.
        startActivity(TermsOfServiceActivity.newIntent(this, getIntent().getLongExtra("SERVICE_ID_INTENT_TAG", 1L)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        termsAction = () -> openTermsOfService();
        setTitle(R.string.kDashbordCrongratulations);

        // Newlines in the string resource become <br/> before HTML parsing, because HTML parsing
        // collapses plain line breaks into spaces.
        viewModel.text.set(
                OldBaseTextBindingMethods.buildLinkedText(this,
                        Html.fromHtml(getString(R.string.ui8_enrollment_complete_description).replace("\n", "<br/>")),
                        getString(R.string.ui7_general_scase_click_here),
                        getResources().getColor(R.color.text_highlight_color),
                        getString(R.string.ui7_const_terms_and_conditions_url),
                        termsAction,
                        false));

        viewModel.clickListener.set(dashboardClickListener);

        ContactDetailsBinding contactDetailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_enrollment_congratulation);
        // LinkMovementMethod is needed for the clickable link span in the text to respond to taps.
        contactDetailsBinding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        contactDetailsBinding.setViewModel(viewModel);

        // Writes only when a value is present, so an already-empty key is left untouched.
        if (persister.get(Persister.Keys.UserConnectionDate) != null) {
            persister.set(Persister.Keys.UserConnectionDate, null);
        }
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter; the screen runs only through the view model and its bindings.
        return null;
    }
}
