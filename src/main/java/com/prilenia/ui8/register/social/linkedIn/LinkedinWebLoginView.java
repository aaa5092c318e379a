/*
 * Lets the LinkedIn presenter resolve strings, deliver the imported profile and report errors by
 * resource id.
 */
package com.prilenia.ui8.register.social.linkedIn;

import com.prilenia.messaging.BaseView;
import com.lordemex.domain.useCases.onBoard.models.SocialMediaUser;

public interface LinkedinWebLoginView extends BaseView {

	String getString2(int resId);

	void onUserImported(SocialMediaUser user);

	void showError(int error);

}
