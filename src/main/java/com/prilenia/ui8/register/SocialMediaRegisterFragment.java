/*
 * Renders the social media register screen and carries out the presenter's navigation requests.
 * onCreateView binds the layout to the presenter and to a view state whose Facebook and LinkedIn
 * flags come from boolean resources, and gives both buttons rounded pressed and normal
 * backgrounds. Facebook login goes through the Facebook LoginManager with this fragment, so its
 * result comes back through onActivityResult. LinkedIn login is a web activity started with
 * request code 1. Results for code 1 are unpacked here into a SocialMediaUser, while every other
 * code goes to the presenter, and both paths end in openAccountSetup.
 */
package com.prilenia.ui8.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.RegisterBindingBase;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.ui8.register.manual.NewUserData;
import com.prilenia.ui8.register.manual.SetupAccountInfoActivity;
import com.prilenia.ui8.register.social.linkedIn.LinkedinWebLoginActivity;
import com.lordemex.domain.useCases.onBoard.models.SocialMediaUser;

import java.util.Collection;

public class SocialMediaRegisterFragment extends BasePresenterFragment<SocialMediaRegisterContract> implements SocialMediaRegisterView
{
	/**
	 * Shared with the binding; the flags are set after binding, and because they are observable
	 * the layout picks up the new values.
	 */
	private SocialMediaRegisterViewState viewState = new SocialMediaRegisterViewState();
	
	/**
	 * Loads the rounded shape and tints it with the given color resource; mutate() keeps the tint
	 * from spreading to the other copies loaded for both buttons and both states.
	 */
	private Drawable createRoundedDrawable(int bgColor)
	{
		GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.rounded_sides_shape).mutate();
		drawable.setColor(ContextCompat.getColor(getContext(), bgColor));
		return drawable;
	}
	
	private void applyStateBackground(View v, int normalColor, int pressedColor)
	{
		StateListDrawable background = new StateListDrawable();
		// The pressed state is added first because a StateListDrawable uses the first entry that
		// matches, and the wildcard matches every state; in the other order the pressed color
		// would never show.
		background.addState(new int[]{ android.R.attr.state_pressed }, createRoundedDrawable(pressedColor));
		background.addState(StateSet.WILD_CARD, createRoundedDrawable(normalColor));
		
		v.setBackground(background);
	}
	
	/**
	 * Gets null from the presenter's manual setup path and built NewUserData after a social login;
	 * either way it travels under the socialMediaUser extra.
	 */
	@Override
	public void openAccountSetup(NewUserData user)
	{
		Intent intent = new Intent(getActivity(), SetupAccountInfoActivity.class);
		intent.putExtra("socialMediaUser", user);
		startActivity(intent);
	}
	
	@Override
	public void showErrorMessage(int error)
	{
		Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
	}
	
	@Override
	protected SocialMediaRegisterContract createPresenter()
	{
		return new SocialMediaRegisterPresenter(this, getActivity());
	}
	
	@Override
	public void loginWithFacebook(Collection<String> permissions)
	{
		// Passing the fragment makes the Facebook SDK deliver its result to this fragment's
		// onActivityResult, which hands it to the presenter's handleActivityResult.
		com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(this, permissions);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// request code 1 is the LinkedIn web login started in openLinkedInLogin()
		if (requestCode == 1)
		{
			// A cancelled login, a missing result intent or a missing user extra is dropped with
			// no error shown.
			if (resultCode == Activity.RESULT_OK && data != null)
			{
				SocialMediaUser socialMediaUser = data.getParcelableExtra("socialMediaUser");
				if (socialMediaUser != null)
				{
					getPresenter().proceedWithSocialUser(socialMediaUser);
				}
			}
		}
		else
		{
			// Any other request code goes to the presenter, whose Facebook helper processes it.
			getPresenter().handleActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setTitle(R.string.ui8_m_register);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		RegisterBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.fragment_social_media_register_ui8, container, false);
		binding.setPresenter(getPresenter());
		binding.setViewState(viewState);
		
		// Each login option is switched on by a build resource; because the fields are observable,
		// setting them after binding still reaches the layout.
		viewState.hasFacebookLogin.set(getResources().getBoolean(R.bool.hasEnabledLoginWithFacebook));
		viewState.hasLinkedInLogin.set(getResources().getBoolean(R.bool.hasEnabledLoginWithLinkedIn));
		
		applyStateBackground(binding.linkedInButton, R.color.blue_linkedin, R.color.blue_linkedin_pressed);
		applyStateBackground(binding.facebookButton, R.color.blue_facebook, R.color.blue_facebook_pressed);
		
		return binding.getRoot();
	}
	
	@Override
	public void openLinkedInLogin()
	{
		// Request code 1 must match the check in onActivityResult; the slide animation is applied
		// to the hosting activity right after the start.
		startActivityForResult(new Intent(getActivity(), LinkedinWebLoginActivity.class), 1);
		getActivity().overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right);
	}
}
