/*
 * Shows the email validation step: an email field with two bound actions, one that sends or
 * changes the address and one that checks validation, both wired to a presenter. The presenter
 * drives the view model through the view's setters. Flow state comes from a parent Callback when
 * one exists.
 */
package com.prilenia.ui8.register.account.validate.email;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.ValidateEmailBinding;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.base.ActionItem;
import com.prilenia.ui8.register.account.SetupAccountFragment;
import com.prilenia.ui8.register.account.StateProvider;
import com.prilenia.util2.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ValidateEmailFragment extends SetupAccountFragment<ValidateEmailPresenter, ValidateEmailField> implements ValidateEmailView {
	private final ValidateEmailViewModel viewModel = new ValidateEmailViewModel();
	private ValidateEmailBinding binding;

	public static ValidateEmailFragment newInstance() {
		return new ValidateEmailFragment();
	}

	@Override
	public void setContinueEnabled(boolean enabled) {
		viewModel.continueEnabled.set(enabled);
	}

	@Override
	public void setProgressVisible(boolean visible) {
		viewModel.loading.set(visible);
	}

	@Override
	protected List<ActionItem> createActions() {
		List<ActionItem> result = new ArrayList<>();

		// The action id is the ordinal of EMAIL_INPUT, tied to the email input layout.
		result.add(new ActionItem(ValidateEmailField.EMAIL_INPUT.ordinal(), binding.emailInputLayout));

		return result;
	}

	@Override
	public StateProvider getFlow() {
		// Returns null when no parent or context implements Callback, and the presenter then skips
		// binding flow state.
		Callback callback = FragmentUtils.findParentOrContext(this, Callback.class, false);

		return callback == null ? null : callback.getViewModel();
	}

	@Override
	protected ValidateEmailPresenter createPresenter() {
		return new ValidateEmailPresenterImpl(this);
	}

	@Override
	public void setEmailText(String text) {
		viewModel.emailField.valueObservable.set(text);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.ui8_m_validate_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_validate_email_ui8, container, false);

		// Without a presenter, neither action is bound.
		if (getPresenter() != null) {
			// The language id comes from a string resource and defaults to 1 when that string does
			// not parse as an integer.
			int languageId = NumberUtils.parseInt(getString(R.string.pk_language), 1);
			// Both actions read the email text when they are invoked, not when they are bound.
			binding.setSecondViewModel(() -> getPresenter().onValidate(viewModel.emailField.valueObservable.get()));
			binding.setFirstViewModel(() -> getPresenter().onEmailSubmitted(viewModel.emailField.valueObservable.get(), languageId));
		}

		binding.setValidateHandler(viewModel);

		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		binding = null;

		super.onDestroyView();
	}

	public interface Callback extends SetupAccountFragment.Callback2 {
		StateProvider getViewModel();
	}
}
