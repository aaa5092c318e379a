/*
 * Hosts the new-user privacy flow in a single frame. The presenter decides whether to show the
 * notice fragment, the consent fragment, or move straight on. The activity implements both
 * fragments' listener interfaces and turns their callbacks into presenter calls or navigation.
 * navigateNext closes this screen and opens one of two registration activities, chosen by a
 * resource flag.
 */
package com.prilenia.ui8.privacy.newuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.privacy.consent.AcceptConsentFragment;
import com.prilenia.ui8.privacy.consent.AcceptConsentFragment.AcceptConsentListener;
import com.prilenia.ui8.privacy.notice.AcknowledgeNoticeFragment;
import com.prilenia.ui8.privacy.notice.AcknowledgeNoticeFragment.AcknowledgeNoticeListener;
import com.prilenia.ui8.register.SocialMediaRegisterActivity;
import com.prilenia.ui8.register.manual.SetupAccountInfoActivity;

public class NewUserDataManagementActivity extends BaseActivity<NewUserPresenter>
    implements NewUserView,
               AcknowledgeNoticeListener,
               AcceptConsentListener {
    public static Intent createIntent(Context context) {
        return new Intent(context, NewUserDataManagementActivity.class);
    }

    @Override
    public void onConsentSaved(int requestCode,
                               int[] permissions,
                               int[] grantResults) {
        // The presenter stores these results as the consent value and then calls navigateNext.
        getPresenter().onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onNoticeUnavailable(){
        navigateNext();
    }

    @Override
    protected NewUserPresenter createPresenter() {
        // The privacy steps are switched on by a boolean resource; false makes the presenter skip
        // straight to navigateNext on resume.
        boolean implementation = getResources().getBoolean(R.bool.hasPrivacyImplementation);
        return new NewUserDataManagementPresenter(this, implementation);
    }

    @Override
    public void showAcknowledgeNotice() {
        // Null content makes the notice fragment load its own; it is added to the back stack under
        // this tag in the content frame.
        FragmentUtils.showFragmentWithBackStack(AcknowledgeNoticeFragment.newInstance(null, true),
            "ACKNOWLEDGE_NOTICE_FRAGMENT", getSupportFragmentManager(), R.id.contentFrame);
    }

    @Override
    public void navigateNext() {
        // The activity is finished so back from the registration screen does not return here;
        // notice-unavailable and load errors also end up here, which skips the privacy steps.
        finish();
        if (getResources().getBoolean(R.bool.social_media_login_screen_visible)) {
            startActivity(new Intent(this, SocialMediaRegisterActivity.class));
        } else {
            startActivity(new Intent(this, SetupAccountInfoActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.ui8_privacy_and_data_management));
        DataBindingUtil.setContentView(this, R.layout.single_frame_activity_ui8);
    }

    @Override
    public void onNoticeOpened(int pk) {
        getPresenter().onNoticeAccepted(pk);
    }

    @Override
    public void onLoadError() {
        navigateNext();
    }

    @Override
    public void showConsentGroup() {
        FragmentUtils.showFragmentWithBackStack(AcceptConsentFragment.newInstance(null, true, true),
            "ACCEPT_CONSENT_GROUP_FRAGMENT", getSupportFragmentManager(), R.id.contentFrame);
    }
}
