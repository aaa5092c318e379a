/*
 * Hosts the login screen: it inflates the bound layout, passes user actions to a LoginPresenter
 * and carries out the presenter's calls for field errors, loading, dialogs and navigation. After
 * login the presenter takes one of two routes, proceedAfterSetup or openControllersScreen, and
 * fromSetup records which one so that a later service-selection result resumes it. Privacy pop-ups
 * and service screens are started for a result, and onActivityResult maps each request code to
 * either continuing or finishing the activity. Boolean resources read in onCreateView control the
 * forgot-username link, the service-prompt routing and the swap of field icons.
 */
package com.prilenia.ui8.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.support.MessageDisplay;
import com.prilenia.databinding.FragmentLoginUi8Binding;
import com.prilenia.ui8.login.forgotusername.ForgotUsernameDialog;
import com.prilenia.ui8.login.resetpassword.ResetPasswordFragment;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.AddControllerActivity;
import com.prilenia.ui8.privacy.settings.PrivacySettingsPopupActivity;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;
import com.prilenia.ui8.services.list2.SelectMandatoryServiceActivity;
import com.prilenia.ui8.welcome.WelcomeEnergyBundleActivity;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;
import com.prilenia.util2.FeedbackUtils;
import com.lordemex.data.accounts.AccountConnectionEvents;
import com.lordemex.data.service.mios.models.privacy.UserPrivacyStatus;

import rx.functions.Func1;

/**
 * A login screen that offers login via email/password.
 */
public class LoginFragment extends BasePresenterFragment<LoginPresenter> implements LoginView {

    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the follow-up screens
     * apart by them.
     */
    private final static int REQUEST_PRIVACY_POPUP_LOGIN = 201;
    private final static int REQUEST_PRIVACY_POPUP_CONTROLLER = 202;
    /**
     * Shared by the service-selection and energy-bundle screens, so both results go through the
     * same branch.
     */
    private final static int REQUEST_SERVICE_SELECTION = 203;

    private final LoginViewModel viewModel = new LoginViewModel();
    /**
     * Holds the too-many-attempts dialog so that onDetach can close it if it is still showing.
     */
    private AlertDialog dialog;
    private ResetPasswordFragment forgotPasswordDialog;
    private ForgotUsernameDialog forgotUsernameDialog;
    /**
     * True when the route came through proceedAfterSetup and false when it came through
     * openControllersScreen. A service-selection result reads it to choose the next screen.
     */
    private boolean fromSetup;

    /**
     * Overwritten in onCreateView from a boolean resource; when true, the error and reset methods
     * also replace the fields' start icons.
     */
    private boolean legacyApp = true;
    private FragmentLoginUi8Binding binding;
    /**
     * When true, both navigation routes first go through ServiceStatusHelper.routeForcedPrompt. It
     * is given the service-selection and energy-bundle launchers plus a callback that continues
     * directly.
     */
    private boolean hasPowerToConnect;

    @Override
    public View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_ui8, container, false); // Inflate our shared view hierarchy
        viewModel.forgotUsernameHidden.set(getResources().getBoolean(R.bool.shouldHideForgotUsernameFromLogin));
        hasPowerToConnect = getResources().getBoolean(R.bool.hasPowerToConnect);
        legacyApp = !getResources().getBoolean(R.bool.isNewMiosApp);
        binding.setViewModel(viewModel);
        binding.setPresenter(getPresenter());
        // Both fields are reset before first display so their icons and underline tint start in
        // the normal state. The activity is already attached here, so the getActivity() guards
        // pass.
        resetPasswordFieldState();
        resetUsernameFieldState();
        return binding.getRoot();
    }

    @Override
    public void onDetach () {
        super.onDetach();

        // Dismissing here stops a dialog that is still showing from outliving the activity it was
        // built on.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Accepting the privacy pop-up at login continues to the dashboard; any other result
        // closes the activity.
        if (requestCode == REQUEST_PRIVACY_POPUP_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                startNextScreen();
            } else {
                requireActivity().finish();
            }
        } else if (requestCode == REQUEST_SERVICE_SELECTION) {
            if (resultCode == Activity.RESULT_OK) {
                if (fromSetup) {
                    startNextScreen();
                } else {
                    openControllersDirectly();
                }
            } else {
                requireActivity().finish();
            }
        } else if (requestCode == REQUEST_PRIVACY_POPUP_CONTROLLER) {
            if (resultCode == Activity.RESULT_OK) {
                // Calls the base implementation because this class's override would run the
                // service prompt a second time.
                super.openControllersScreen();
            } else {
                requireActivity().finish();
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected LoginPresenter createPresenter () {
        return new LoginPresenterImpl(this);
    }

    @Override
    public LoginViewModel getViewModel () {
        return viewModel;
    }

    @Override
    public void setViewModel (LoginViewModel viewModel) {
        // Only rebinds the layout; the viewModel field returned by getViewModel stays the original
        // instance.
        binding.setViewModel(viewModel);
    }

    @Override
    public void showUsernameError () {
        // The error icon is swapped only when legacyApp is true; clearing focus, the error state
        // and the shake apply in every case.
        if (legacyApp) {
            binding.usernameEditText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.user_error_et), null, null,
                    null);
        }
        binding.usernameEditText.clearFocus();
        // An error of a single space puts the layout into its error state without showing readable
        // text.
        binding.usernameInputLayout.setError(" ");
        binding.usernameInputLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_shake));
    }


    @Override
    public void showPasswordError () {
        if (legacyApp) {
            binding.passwordEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat
                    .getDrawable(getActivity(), R.drawable.password_error_et), null, null, null);
        }
        binding.passwordEditText.clearFocus();
        binding.passwordInputLayout.setError(" ");
        binding.passwordInputLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_shake));
    }

    @Override
    public void resetUsernameFieldState () {
        // Skipped while detached, because the drawable and color lookups need an activity.
        if (getActivity() != null) {
            if (legacyApp) {
                binding.usernameEditText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.user_et), null,
                        null, null);
            }

            binding.usernameInputLayout.setError(null);
            binding.usernameEditText.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.password_color_filter),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void resetPasswordFieldState () {
        if (getActivity() != null) {
            if (legacyApp) {
                binding.passwordEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(),
                        R.drawable.password_normal), null, null, null);
            }

            binding.passwordInputLayout.setError(null);
            binding.passwordEditText.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.password_color_filter),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void setLoading (boolean loading) {
        // Text fields are disabled and the buttons made unclickable while a request runs, so the
        // login cannot be edited or resubmitted midway.
        binding.progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.usernameEditText.setClickable(!loading);
        binding.usernameEditText.setEnabled(!loading);
        binding.passwordEditText.setClickable(!loading);
        binding.passwordEditText.setEnabled(!loading);
        binding.forgotPasswordButton.setClickable(!loading);
        binding.forgotUsernameButton.setClickable(!loading);
        binding.loginButton.setClickable(!loading);
        binding.registerButton.setClickable(!loading);
    }

    @Override
    public void launchAppFeedback () {
        Context context = getContext();
        if (context == null) {
            return;
        }

        String subject = FeedbackUtils.getSubject(context);
        String message = FeedbackUtils.getBody(context);
        FeedbackUtils.sendFeedback(context, subject, message);
    }

    @Override
    public void showForgotPasswordDialog () {
        // A copy that is still visible is closed before a new one is created, so repeated taps do
        // not stack two dialogs.
        if (forgotPasswordDialog != null && forgotPasswordDialog.isVisible()) {
            forgotPasswordDialog.dismiss();
            forgotPasswordDialog = null;
        }

        forgotPasswordDialog = new ResetPasswordFragment();
        forgotPasswordDialog.show(getChildFragmentManager(), "forgotPassword");
    }

    @Override
    public void showForgotUsernameDialog() {
        if (forgotUsernameDialog != null && forgotUsernameDialog.isVisible()) {
            forgotUsernameDialog.dismiss();
            forgotUsernameDialog = null;
        }

        forgotUsernameDialog = new ForgotUsernameDialog();
        forgotUsernameDialog.show(getChildFragmentManager(), "forgotUsername");
    }

    @Override
    public void showTooManyAttemptsDialog () {
        // Without a presenter the OK listener would have nothing to clear, so no dialog is shown.
        if (getPresenter() == null) {
            return;
        }

        MessageDisplay.Builder builder = new MessageDisplay.Builder(getActivity());
        builder.setStyle(MessageDisplay.Style.DIALOG);
        builder.setMessageRes(R.string.ui7_account_login_error_too_many);
        builder.setPositiveTextRes(R.string.ok);
        // OK clears the presenter's flag, so a later saved state no longer brings the dialog back.
        builder.setListener(v -> getPresenter().clearTooManyAttempts());

        // The cast requires MessageDisplay to return an androidx AlertDialog for this style; any
        // other type throws ClassCastException.
        dialog = (AlertDialog) builder.show();
    }

    @Override
    public void openAddController () {
        Intent createControllerIntent = AddControllerActivity.createIntent(getActivity(), false, null);
        startActivity(createControllerIntent);
        getActivity().overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right);
        AccountConnectionEvents.getInstance().onNewAccountCreation();
    }

    /**
     * Shared by both privacy requests; the request code decides which branch of onActivityResult
     * handles the answer.
     */
    public void launchPrivacySettings (UserPrivacyStatus status, int requestCode) {
        Intent intent = PrivacySettingsPopupActivity.createIntent(requireContext(), status);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void requestPrivacyForLogin (UserPrivacyStatus status) {
        launchPrivacySettings(status, REQUEST_PRIVACY_POPUP_LOGIN);
    }

    @Override
    public void proceedAfterSetup () {
        // Set before routing so that a later service-selection result continues with
        // startNextScreen.
        fromSetup = true;
        if (hasPowerToConnect) {
            ServiceStatusHelper.routeForcedPrompt(null,
                    selectServiceCallback, energyBundleCallback, this::startNextScreen);
        } else {
            startNextScreen();
        }
    }

    @Override
    public void openControllersScreen () {
        // false here makes a later service-selection result continue with openControllersDirectly.
        fromSetup = false;
        if (hasPowerToConnect) {
            ServiceStatusHelper.routeForcedPrompt(null,
                    selectServiceCallback, energyBundleCallback, this::openControllersDirectly);
        } else {
            // Without the prompt feature, the base controllers screen opens at once.
            super.openControllersScreen();
        }
    }

    @Override
    public void onControllerNetworkChanged (boolean networkChanged) { }

    @Override
    public void requestPrivacyForControllers(UserPrivacyStatus status) {
        launchPrivacySettings(status, REQUEST_PRIVACY_POPUP_CONTROLLER);
    }

    /**
     * Opens mandatory service selection for the given controller id and waits for a result; does
     * nothing when there is no context. The null return only satisfies the Func1<Long, Void> type.
     */
    private final Func1<Long, Void> selectServiceCallback = controllerId -> {
        if (getContext() != null) {
            startActivityForResult(SelectMandatoryServiceActivity.createIntent(getContext(), controllerId), REQUEST_SERVICE_SELECTION);
        }
        return null;
    };

    /**
     * Same as the service callback, but opens the energy-bundle screen under the same request
     * code, so result handling is shared.
     */
    private final Func1<Long, Void> energyBundleCallback = controllerId -> {
        if (getContext() != null) {
            startActivityForResult(WelcomeEnergyBundleActivity.newIntent(getContext(), controllerId), REQUEST_SERVICE_SELECTION);
        }
        return null;
    };

    /**
     * Shows progress, resolves the dashboard intent asynchronously, starts it, then clears both
     * the base progress bar and this screen's loading state.
     */
    private void startNextScreen() {
        // start next screen...
        showProgressBar(true);

        DashboardNavigator.resolveDashboardIntentForFragment(this).subscribe(intent -> {
            startActivity(intent);

            showProgressBar(false);
            LoginFragment.this.setLoading(false);
        });
    }

    /**
     * Gives method references a way to reach the base implementation; this::openControllersScreen
     * would hit the override and prompt again.
     */
    private void openControllersDirectly() {
        super.openControllersScreen();
    }
}
