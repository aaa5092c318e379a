/*
 * Shows terms of service text for one service: the service id travels in the intent, the presenter
 * loads the text, and the view callbacks put either converted HTML or a static EULA link string
 * into the view model that the layout binds.
 */
package com.prilenia.ui8.services.billing.termsofservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.TermsOfServiceBinding;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.utils.HtmlTagConverter;

public class TermsOfServiceActivity extends BaseActivity<TermsOfServicePresenter> implements TermsOfServiceView
{
	private final TermsOfServiceViewModel viewModel = new TermsOfServiceViewModel();

	public static Intent newIntent(Context context, long serviceId)
	{
		final Intent intent = new Intent(context, TermsOfServiceActivity.class);
		intent.putExtra("SERVICE_ID_INTENT_TAG", serviceId);
		return intent;
	}

	@Override public void showTerms(String html)
	{
		viewModel.terms.set(HtmlTagConverter.toSpannedHtml(html));
	}

	@Override protected TermsOfServicePresenter createPresenter()
	{
		// A missing service id extra falls back to 1; the isVeraProtect resource flag is passed on
		// and picks which terms request the presenter makes.
		return new TermsOfServicePresenterImpl(this, getIntent().getLongExtra("SERVICE_ID_INTENT_TAG", 1L), getResources().getBoolean(R.bool.isVeraProtect));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(R.string.ui8_terms_of_service_title);
		setHomeEnabled(true);
		getIntent().getLongExtra("SERVICE_ID_INTENT_TAG", 1L);
		TermsOfServiceBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_terms_of_service_ui8);
		binding.setTermsViewModel(viewModel);
	}

	@Override
	public void showEulaLink()
	{
		viewModel.terms.set(getString(R.string.eula_static_link));
	}

}
