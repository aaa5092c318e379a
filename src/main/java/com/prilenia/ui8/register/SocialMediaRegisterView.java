/*
 * Screen operations the register presenter calls: opening account setup with optional user data,
 * showing an error string resource, and launching each login.
 */
package com.prilenia.ui8.register;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.register.manual.NewUserData;

import java.util.Collection;

public interface SocialMediaRegisterView extends BaseView
{
	void openAccountSetup(NewUserData socialMediaUser);
	
	void showErrorMessage(int error);
	
	void loginWithFacebook(Collection<String> permissions);
	
	void openLinkedInLogin();
}
