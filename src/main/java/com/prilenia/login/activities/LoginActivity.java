/*
 * Login screen that inflates the login layout and, once the base activity reports an account
 * login, picks where to go next. After a server-account login it asks ControllerSetupHelper for a
 * notification status, treating an error as false. On the main thread it stores that flag, then
 * goes to the dashboard when it is true or to the controllers screen when it is false. The
 * dashboard route shows a progress bar until the resolved intent has been started.
 */
package com.prilenia.login.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.activities.BaseContractActivity;
import com.prilenia.messaging.AccountListenerActivation;
import com.prilenia.messaging.BaseView;
import com.prilenia.presenters.AccountStatusHandler;
import com.prilenia.login.fragments.LoginFragment;
import com.prilenia.ui8.utils.ControllerSetupHelper;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;

import rx.android.schedulers.AndroidSchedulers;

public class LoginActivity extends BaseContractActivity {
    /**
     * Set from the notification status result just before openNextScreen reads it; false until
     * then.
     */
    private boolean hasStoredCredentials;

    private void openDashboard() {
        showProgressBar(true);
        // The progress bar stays up until the intent arrives and the activity has been started.
        DashboardNavigator.resolveDashboardIntentForActivity(this)
                .subscribe(intent -> {
                    startActivity(intent);
                    showProgressBar(false);
                });
    }

    private void openNextScreen() {
        if (hasStoredCredentials) {
            openDashboard();
        } else {
            openControllersScreen();
        }
    }

    @Override
    protected AccountListenerActivation createAccountStatusCallback(final BaseView baseView) {
        return new AccountStatusHandler(baseView) {

            @Override
            protected void onAccountLoggedIn(boolean serverAccountLogin) {
                if (serverAccountLogin) {
                    ControllerSetupHelper.getNotificationStatus(true)
                            .onErrorReturn(e -> {
                                e.printStackTrace();
                                return false;
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> {
                                LoginActivity.this.hasStoredCredentials = result;
                                LoginActivity.this.openNextScreen();
                            });
                    launchMainScreen();
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        LoginFragment myFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.loginFragment);

    }

    @Override
    public void checkFreeApplicationRestrictionSettings() {
    }
}
