/*
 * Runs the LinkedIn sign-in inside a WebView, with LinkedinWebLoginPresenterImpl building the
 * start URL and handling redirects. Each intercepted URL is checked by the presenter; auth
 * redirects are handed to it, and others are loaded in the same WebView. The loading flag in the
 * view model is set while pages or redirects are in progress. An imported user is forwarded to the
 * parent fragment when it implements SocialUserListener, otherwise to the activity.
 */
package com.prilenia.ui8.register.social.linkedIn;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.prilenia.databinding.FragmentLinkedinWebLoginBinding;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.ui8.register.linkedin.SocialUserListener;
import com.lordemex.domain.useCases.onBoard.models.SocialMediaUser;

public class LinkedinWebLoginFragment extends BasePresenterFragment<LinkedinWebLoginPresenter> implements LinkedinWebLoginView {

	private SocialUserListener listener;
	private LinkedinWebLoginViewModel viewModel;

	@Override
	public String getString2(int resId) {
		// Lets the presenter resolve string resources without holding a Context.
		return getString(resId);
	}

	@Override
	public void showError(int error) {
		Toast.makeText(getContext(), getString(error), Toast.LENGTH_LONG).show();
	}

	@Override
	protected LinkedinWebLoginPresenter createPresenter() {
		return new LinkedinWebLoginPresenterImpl(this);
	}

	@Override
	public void onUserImported(SocialMediaUser user) {
		if (listener != null) {
			listener.onSocialUser(user);
		}
	}

	/**
	 * Requires viewModel, so it must run after onCreate; getAuthorizationUrl also generates the
	 * state that later redirects are checked against.
	 */
	public void setupWebView(FragmentLinkedinWebLoginBinding binding) {
		binding.webView.setWebViewClient(new LoginWebClient());
		binding.webView.loadUrl(getPresenter().getAuthorizationUrl());
		binding.webView.requestFocus();
		viewModel.loading.set(true);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement SocialUserListener: a parent fragment is tried first, then the
		// activity is cast directly.
		if (getParentFragment() instanceof SocialUserListener) {
			this.listener = (SocialUserListener) getParentFragment();
		} else {
			this.listener = (SocialUserListener) getActivity();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel = new LinkedinWebLoginViewModel();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentLinkedinWebLoginBinding binding = FragmentLinkedinWebLoginBinding.inflate(inflater);
		binding.setPresenter(getPresenter());
		binding.setViewModel(viewModel);
		setupWebView(binding);
		return binding.getRoot();
	}

	@Override
	public void onDetach() {
		// Clearing the listener makes a profile that arrives after detach get dropped by the null
		// check in onUserImported.
		listener = null;
		super.onDetach();
	}

	private class LoginWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// For an auth redirect the flag stays on while the presenter fetches the profile.
			viewModel.loading.set(true);
			if (getPresenter().isAuthRedirect(url)) {
				getPresenter().handleRedirect(url);
			} else {
				viewModel.loading.set(false);
				view.loadUrl(url);
			}
			// Returning true stops the WebView loading the URL itself; non-redirect pages are
			// loaded explicitly above.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			viewModel.loading.set(false);
		}
	}
}
