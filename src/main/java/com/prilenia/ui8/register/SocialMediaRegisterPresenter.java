/*
 * Drives the social register screen: login requests become view calls, and the Facebook helper's
 * callbacks for progress, a loaded user or a failure become a progress bar, navigation or an error
 * toast. Both success paths convert the SocialMediaUser into NewUserData and open account setup:
 * Facebook through onUserLoaded and LinkedIn through proceedWithSocialUser. Manual setup opens
 * account setup with null.
 */
package com.prilenia.ui8.register;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.register.facebook.FacebookLoginHelper;
import com.prilenia.ui8.register.facebook.FacebookLoginListener;
import com.prilenia.ui8.register.manual.NewUserData;
import com.lordemex.domain.useCases.onBoard.models.SocialMediaUser;

class SocialMediaRegisterPresenter extends BasePresenter<SocialMediaRegisterView> implements SocialMediaRegisterContract, FacebookLoginListener
{
	/**
	 * Facebook login helper that reports back through FacebookLoginListener; it receives forwarded
	 * activity results and is unregistered in clearData.
	 */
	private final FacebookLoginHelper linkedInLoginHelper = new FacebookLoginHelper(this);
	
	SocialMediaRegisterPresenter(SocialMediaRegisterView view, FragmentActivity activity)
	{
		super(view);
	}
	
	private void showImportError()
	{
		// A failure callback can arrive after the view has detached, so the error is shown only
		// while it is attached.
		if (isAttached())
		{
			view.showErrorMessage(R.string.ui8_m_error_import_user_profile);
		}
	}
	
	@Override
	public void requestFacebookLogin()
	{
		view.loginWithFacebook(FacebookLoginHelper.getPermissions());
	}
	
	@Override
	public void onUserLoaded(SocialMediaUser user)
	{
		view.showProgressBar(false);
		proceedWithSocialUser(user);
	}
	
	@Override
	public void onManualSetupRequested()
	{
		view.openAccountSetup(null);
	}
	
	@Override
	public void clearData()
	{
		super.clearData();
		
		linkedInLoginHelper.unregister();
	}
	
	@Override
	public void requestLinkedInLogin()
	{
		view.openLinkedInLogin();
	}
	
	@Override
	public void onLoginFailed()
	{
		showImportError();
	}
	
	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		linkedInLoginHelper.handleActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void proceedWithSocialUser(SocialMediaUser socialMediaUser)
	{
		NewUserData.Builder builder = new NewUserData.Builder();
		builder.fromSocialUser(socialMediaUser);
		view.openAccountSetup(builder.build());
	}
	
	@Override
	public void showProgress()
	{
		view.showProgressBar(true);
	}
}
