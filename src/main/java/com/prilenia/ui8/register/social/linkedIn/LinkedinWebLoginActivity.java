/*
 * Hosts the LinkedIn web login fragment and, when a profile is imported, returns it to the caller
 * as an activity result and closes.
 */
package com.prilenia.ui8.register.social.linkedIn;

import android.app.Activity;
import android.content.Intent;

import com.homeautomation.signature.R;
import com.prilenia.ui8.SingleFragmentActivity;
import com.prilenia.ui8.register.linkedin.SocialUserListener;
import com.lordemex.domain.useCases.onBoard.models.SocialMediaUser;

public class LinkedinWebLoginActivity extends SingleFragmentActivity implements SocialUserListener {

	@Override
	public void onSocialUser(SocialMediaUser socialMediaUser) {
		Intent intent = new Intent();
		// The calling screen reads the user back from the result Intent under this key.
		intent.putExtra("socialMediaUser", socialMediaUser);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_linkedin_web_login_ui8;
	}
}
