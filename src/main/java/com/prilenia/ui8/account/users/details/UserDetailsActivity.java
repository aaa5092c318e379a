/*
 * Hosts the add-or-edit user flow and forwards each step to the presenter. The presenter is built
 * from an optional "user" extra. The info form's onUserDataReady and the credentials dialog's
 * onCredentialsSubmitted pass edited data to the presenter. The presenter answers by asking this
 * activity to show the info form, the credentials step or errors, or to return the result. A saved
 * user goes back to the caller as a "result" extra with RESULT_OK, and the activity then finishes.
 */
package com.prilenia.ui8.account.users.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.homeautomation.signature.R;
import com.prilenia.databinding.UserDetailsActivityBinding;
import com.prilenia.ui8.CreateAccountError;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.register.credentials.SetupCredentialsDialogFragment;
import com.prilenia.ui8.register.manual.NewUserData;
import com.prilenia.ui8.register.manual.SetupAccountInfoFragment;
import com.prilenia.ui8.utils.GlideImageLoader;
import com.lordemex.domain.useCases.account.utils.AccountUpdateFailure;

import java.util.List;

public class UserDetailsActivity extends BaseActivity<UserDetailsPresenterContract> implements
    UserDetailsView, SetupAccountInfoFragment.Listener, SetupCredentialsDialogFragment.CredentialsListener {

    @Override
    protected UserDetailsPresenterContract createPresenter() {
        // The extra may be absent, and the presenter then treats the null value as a new user with
        // no id.
        AccountUserDetailsData initial = getIntent().getParcelableExtra("user");
        return new UserDetailsPresenter(this, initial, new GlideImageLoader(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserDetailsActivityBinding binding = UserDetailsActivityBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
    }

    @Override
    public void onUserDataReady(NewUserData data) {
        getPresenter().updateUserData(data);
    }

    @Override
    public void onUserSaved(AccountUserDetailsData result) {
        Intent intent = new Intent().putExtra("result", result);
        setResult(Activity.RESULT_OK, intent);
        showProgressBar(false);
        finish();
    }

    @Override
    public void onCredentialsSubmitted(NewUserData data, SetupCredentialsDialogFragment fragment) {
        getPresenter().submitUserData(data);
    }

    @Override
    public void showCredentialsSetup(NewUserData userData) {
        replaceFragment(SetupCredentialsDialogFragment.newInstance(3, userData, null), "setup_credentials");
    }

    @Override
    public void showCredentials(NewUserData userData, CreateAccountError createError) {
        SetupCredentialsDialogFragment fragment =
            SetupCredentialsDialogFragment.newInstanceWithErrorType(2, userData, R.string.ui8_m_retry, createError);
        // When a fragment tagged "setupCredentials" is already present, the new one replaces it in
        // contentFrame through a direct transaction; otherwise the BaseActivity helper places it.
        if (getSupportFragmentManager().findFragmentByTag("setupCredentials") != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.contentFrame, fragment, "setupCredentials");
            transaction.commit();
        } else {
            replaceFragment(fragment, "setupCredentials");
        }
    }

    @Override
    public void showAccountInfo(NewUserData data, boolean hasUserId, boolean isAdminUser) {
        replaceFragment(SetupAccountInfoFragment.newInstance(data, true, isAdminUser, getSaveButtonText(hasUserId)),
            "setup_info");
    }

    @Override
    public void showErrors(List<AccountUpdateFailure> errors) {
        StringBuilder message = new StringBuilder();
        // Separators follow the list size, not which failures are present. With image-upload and
        // permission failures, the text is the upload text, ", ", then the permission text.
        message.append(errors.contains(AccountUpdateFailure.FAILED_UPLOAD_IMAGE) ? getString(R.string.ui8_user_upload_image) : "")
            .append(errors.size() > 1 ? ", " : "")
            .append(errors.contains(AccountUpdateFailure.FAILED_UPDATE_INFORMATION) ? getString(R.string.ui8_user_update_information) : "")
            .append(errors.size() > 2 ? ", " : "")
            .append(errors.contains(AccountUpdateFailure.FAILED_UPDATE_PERMISSION) ? getString(R.string.ui8_user_update_permission) : "");

        showMessageText(getString(R.string.ui8_user_create_update_fail) + " " + message);
    }

    private int getSaveButtonText(boolean hasUserId) {
        // An existing user is saved directly, so the button reads Save; a new user still has the
        // credentials step ahead, so it reads Next.
        return hasUserId ? R.string.ui8_m_save : R.string.ui8_m_next;
    }
}
