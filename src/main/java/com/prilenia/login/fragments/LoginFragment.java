/*
 * Login form that validates the typed user name and password, then logs in through the accounts
 * provider and records success in the persister. The login button runs attemptLogin behind an
 * internet check. validateInput yields a code: a non-zero code opens a ConfirmDialog with the
 * matching message, and zero shows the loading dialog and starts logIn2. A failed or refused login
 * dismisses the loading dialog and reveals the error text through updatePasswordVisibility, which
 * also applies the show-password checkbox to the password field. When the last account has both a
 * saved name and password, they fill the form on view creation.
 */
package com.prilenia.login.fragments;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.base.views.BoldCheckBox;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.base.views.LoadingDialog;
import com.prilenia.base.views.RegularEditText;
import com.prilenia.base.views.RegularTextView;
import com.prilenia.forgotpassword.ForgotPasswordDialog;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.utils.RxUtils;

import timber.log.Timber;

public class LoginFragment extends Fragment {

    protected RegularEditText usernameEditText;
    protected RegularEditText passwordEditText;
    private BoldCheckBox showPasswordCheckBox;
    protected TextView errorTextView;
    /**
     * Once showLoginError sets this true, every later updatePasswordVisibility call keeps the
     * error text visible.
     */
    protected boolean showError;
    protected LoadingDialog loadingDialog;
    protected ConfirmDialog alertDialog;
    protected Button loginButton;

    private final View.OnClickListener forgotPasswordListener = new InternetCheckClickListener() {
        @Override
        protected void clickEvent(View v) {
            ForgotPasswordDialog dialog = new ForgotPasswordDialog(getActivity());
            dialog.show();
        }
    };

    private final View.OnClickListener setupUnitListener = new InternetCheckClickListener() {
        @Override
        protected void clickEvent(View v) {
        }
    };

    private final View.OnClickListener loginClickListener = new InternetCheckClickListener() {
        @Override
        protected void clickEvent(View v) {
            attemptLogin();
        }
    };

    private final CompoundButton.OnCheckedChangeListener showPasswordListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            updatePasswordVisibility();
        }
    };

    /**
     * Fills both fields only when the last account's configuration has a non-empty user name and
     * password. If either is missing, both fields are cleared; with no account or configuration,
     * the fields are left as they are.
     */
    private void fillSavedCredentials() {
        if (Injection.provideAccounts().getLastAccount() == null || Injection.provideAccounts().getLastAccount().getConfiguration() == null)
            return;
        String userName = Injection.provideAccounts().getLastAccount().getConfiguration().userLoginData.username;

        String password = Injection.provideAccounts().getLastAccount().getConfiguration().userLoginData.password;

        if (userName != null && userName.length() > 0 && password != null && password.length() > 0) {
            usernameEditText.setText(userName);
            passwordEditText.setText(password);
        } else {
            usernameEditText.setText(null);
            passwordEditText.setText(null);
        }
    }

    /**
     * Returns 0 when valid, 1 for an empty user name, 2 for an empty password, and 3 for a user
     * name under 4 or a password under 5 characters, all measured after trimming. Checks run in
     * that order, so an empty name wins over an empty password. For example "  ab " with "secret"
     * trims to "ab", length 2, and gives 3.
     */
    protected int validateInput() {
        if (usernameEditText.getText().toString().trim().length() == 0)
            return 1;
        if (passwordEditText.getText().toString().trim().length() == 0)
            return 2;
        if (usernameEditText.getText().toString().trim().length() < 4)
            return 3;
        if (passwordEditText.getText().toString().trim().length() < 5)
            return 3;

        return 0;

    }

    protected void attemptLogin() {

        int validationCode = validateInput();
        if (validationCode == 0) {
            performLogin();
        } else {
            showValidationError(validationCode);
        }
    }

    /**
     * The previous alert is dismissed first, and codes 1 and 2 also move focus to the empty field.
     * Any other code leaves the dialog with no title or message set here.
     */
    protected void showValidationError(int errCode) {
        hideAlertDialog();
        alertDialog = new ConfirmDialog(getActivity());
        alertDialog.show();

        switch (errCode) {
            case 1:
                alertDialog.setTitleAndMessage(getString(R.string.login_error), getString(R.string.login_valid_no_user));
                usernameEditText.requestFocus();
                break;
            case 2:
                alertDialog.setTitleAndMessage(getString(R.string.login_error), getString(R.string.login_valid_no_password));
                passwordEditText.requestFocus();
                break;
            case 3:
                alertDialog.setTitleAndMessage(getString(R.string.login_error), getString(R.string.login_valid_msg));
                break;
        }
    }

    /**
     * Dismisses and clears the dialog only while attached and showing; otherwise the reference is
     * kept.
     */
    protected void hideLoadingDialog() {
        if (!isDetached()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    protected void logIn2() {
        // Both values are trimmed, as in validateInput, so surrounding spaces never reach the
        // login call.
        String username = this.usernameEditText.getText().toString().trim();
        String password = this.passwordEditText.getText().toString().trim();

        // The permission flag comes from a boolean resource, so it is fixed per build, not per
        // user.
        Injection.provideAccounts().logIn(username, password, getResources().getBoolean(R.bool.notificationUserHasLoginPermission))
                .compose(RxUtils.applySchedulers())
                .subscribe(unit -> {
                    // Stored as the string "true". An empty key is a notification-only user that the
                    // permission flag keeps out: that, like an error, ends the wait with the error text.
                    if (unit.isEmpty()) {
                        showLoginError();
                    } else {
                        Injection.providePersister().set(Persister.Keys.loggedIn, String.valueOf(true));
                    }
                }, (Throwable throwable) -> {
                    // Any error is logged and shown the same way as a refused login.
                    Timber.e("internal login error: " + throwable.getMessage());
                    throwable.printStackTrace();
                    showLoginError();
                });

    }

    /**
     * Dismisses the loading dialog and shows the error text.
     */
    protected void showLoginError() {
        hideLoadingDialog();
        showError = true;
        updatePasswordVisibility();
    }

    /**
     * Besides masking the password, applies showError to the error text, so each checkbox toggle
     * refreshes both.
     */
    protected void updatePasswordVisibility() {
        if (showError) {
            errorTextView.setVisibility(View.VISIBLE);
        } else {
            errorTextView.setVisibility(View.GONE);
        }
        if (showPasswordCheckBox.isChecked()) {
            // NO_SUGGESTIONS is set in both branches, so toggling visibility never turns keyboard
            // suggestions on.
            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        } else {
            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the
        // password.
        passwordEditText.setSelection(passwordEditText.getText().length());
    }

    /**
     * Same attached-and-showing guard as hideLoadingDialog, applied to the validation alert.
     */
    protected void hideAlertDialog() {
        if (!isDetached()) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        }
    }

    public void showLoadingDialog() {
        hideLoadingDialog();
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.showMessage(getString(R.string.ui7_please_wait), getString(R.string.kLoading));
    }

    protected void initViews(final View view) {
        ((RegularTextView) view.findViewById(R.id.titleTextView)).setText(R.string.ui7_controls_login);
        usernameEditText = view.findViewById(R.id.usernameEditText);
        passwordEditText = view.findViewById(R.id.passwordEditText);
        showPasswordCheckBox = view.findViewById(R.id.showPasswordTextView);
        loginButton = view.findViewById(R.id.loginButton);
        Button forgotPasswordBtn = view.findViewById(R.id.forgotPasswordButton);
        Button setupUnitButton = view.findViewById(R.id.setupUnitButton);
        loginButton.setOnClickListener(loginClickListener);
        forgotPasswordBtn.setOnClickListener(forgotPasswordListener);
        showPasswordCheckBox.setOnCheckedChangeListener(showPasswordListener);

        if (setupUnitButton != null) {
            // The setup button is optional in the layout; when present, it is hidden unless the
            // build sets the setup wizard resource.
            if (getResources().getBoolean(R.bool.has_initial_setup_wizard)) {
                setupUnitButton.setOnClickListener(setupUnitListener);
            } else {
                setupUnitButton.setVisibility(View.GONE);
            }
        }

        errorTextView = view.findViewById(R.id.errorTextView);
        // errorTextView must be found before updatePasswordVisibility runs. Credentials are filled
        // before it too, so the cursor lands after the saved password.
        fillSavedCredentials();

        updatePasswordVisibility();

    }

    protected void performLogin() {
        // The dialog goes up before the request starts; showLoginError takes it down on failure.
        showLoadingDialog();
        logIn2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_login, container, false);
        initViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving the fragment.
        hideLoadingDialog();
        super.onDestroy();
    }
}
