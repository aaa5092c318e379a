/*
 * Actions the register screen asks of its presenter: starting Facebook or LinkedIn login, routing
 * activity results, and going on with an imported user, plus manual setup requests.
 */
package com.prilenia.ui8.register;

import android.content.Intent;

import com.prilenia.messaging.Presenter;
import com.lordemex.domain.useCases.onBoard.models.SocialMediaUser;

public interface SocialMediaRegisterContract extends Presenter, ManualSetupListener
{
	void requestFacebookLogin();
	
	void requestLinkedInLogin();
	
	void handleActivityResult(int requestCode, int resultCode, Intent data);
	
	void proceedWithSocialUser(SocialMediaUser socialMediaUser);
}
