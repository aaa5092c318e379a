/*
 * Builds the LinkedIn authorization URL with a fresh random state and checks each redirect for a
 * code or an error. A redirect with a code and the matching state triggers a token request and
 * then a profile request, and the profile is passed to the view. Any mismatch, error redirect or
 * failed request shows the same import error.
 */
package com.prilenia.ui8.register.social.linkedIn;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.register.linkedin.LinkedInAuthUrl;
import com.lordemex.domain.controller.actions.LinkedInAccessTokenRequest;
import com.lordemex.domain.controller.actions.LinkedInUserDetailsRequest;

import java.security.SecureRandom;

class LinkedinWebLoginPresenterImpl extends BasePresenter<LinkedinWebLoginView> implements LinkedinWebLoginPresenter {

	/**
	 * Set by getAuthorizationUrl, which must run before handleRedirect checks a URL against it.
	 */
	private String state;


	protected LinkedinWebLoginPresenterImpl(LinkedinWebLoginView view) {
		super(view);
	}

	// Takes the value between "code=" and the first "&" of the redirect URL
	private String extractCode(String url) {
		// Assumes an '&' follows the code in the redirect URL, as the substring end depends on it.
		int codePosition = url.indexOf("code=");
		int ampersandPosition = url.indexOf("&");
		return url.substring(codePosition + 5, ampersandPosition);
	}

	private void fetchProfile(String code) {
		// The profile request starts only after the token response; a failure in either step shows
		// the same error string.
		addLegacySubscription(new LinkedInAccessTokenRequest(code)
				.execute()
				.subscribe(r -> addLegacySubscription(new LinkedInUserDetailsRequest(r.getAccesToken()).execute()
						.subscribe(u -> view.onUserImported(u), e -> view.showError(R.string.ui8_m_error_import_user_profile))),
						e -> view.showError(R.string.ui8_m_error_import_user_profile)));
	}

	@Override
	public String getAuthorizationUrl() {
		state = generateState();
		return LinkedInAuthUrl.buildAuthUrl(view.getString2(R.string.linkedinResponseTypeCode),
				view.getString2(R.string.linkedinClientId), view.getString2(R.string.redirectUri), state, view.getString2(R.string.scopeValue));
	}

	// Random number scaled below 1, used as the OAuth state parameter
	String generateState() {
		// Example: 500000000 divided by 1e9 gives 0.5, returned as "0.5".
		double uuid = new SecureRandom().nextInt(999999999);
		return String.valueOf(uuid / 1e9d);
	}

	@Override
	public void handleRedirect(String url) {
		if (url.contains("code=")) {
			// The redirect must echo the state generated for this URL; otherwise the code is not
			// used.
			if (url.contains(state)) {
				fetchProfile(extractCode(url));
			} else {
				view.showError(R.string.ui8_m_error_import_user_profile);
			}
		} else if (url.contains("error=")) {
			view.showError(R.string.ui8_m_error_import_user_profile);
		}
	}

	@Override
	public boolean isAuthRedirect(String url) {
		// Matches anywhere in the URL, not only in its query.
		return url.contains("code=") || url.contains("error=");
	}
}
