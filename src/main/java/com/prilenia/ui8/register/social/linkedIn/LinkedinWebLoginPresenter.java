/*
 * Contract the LinkedIn login fragment uses to start sign-in and route redirect URLs.
 */
package com.prilenia.ui8.register.social.linkedIn;

import com.prilenia.messaging.Presenter;

public interface LinkedinWebLoginPresenter extends Presenter {

	String getAuthorizationUrl();

	void handleRedirect(String url);

	boolean isAuthRedirect(String url);

}
