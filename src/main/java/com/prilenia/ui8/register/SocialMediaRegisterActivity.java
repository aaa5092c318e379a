/*
 * Hosts the social media register screen by giving the single-fragment activity base its layout.
 */
package com.prilenia.ui8.register;

import com.homeautomation.signature.R;
import com.prilenia.ui8.SingleFragmentActivity;

public class SocialMediaRegisterActivity extends SingleFragmentActivity
{
	@Override
	public int getLayoutId()
	{
		return R.layout.activity_social_media_register_ui8;
	}
}
