/*
 * Drives the login flow: it validates trimmed credentials, runs a LoginRequest and, on success,
 * stores the logged-in flag and fetches the notification status. That boolean then goes to a
 * privacy check that chooses the next route. A rejected or failed login flags both fields and
 * stops loading; a too-many-requests error also sets a flag that is saved and restored with the
 * field text. Construction resets the stored logged-in value to false and clears controller data.
 * The overridden policies ignore controller status changes and send an account already logged in
 * straight to the main screen.
 */
package com.prilenia.ui8.login.fragment;

import android.content.Context;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.MessageQueueContract;
import com.prilenia.messaging.StateHolder;
import com.prilenia.presentation.messaging.screen.ScreenPresenter;
import com.prilenia.presenters.AccountStatusHandler;
import com.prilenia.presenter.ControllerStatusPresenter;
import com.prilenia.ui8.account.PrivacyStatusChecker;
import com.prilenia.ui8.bundle.AnalyticsTracker;
import com.prilenia.ui8.bundle.LoginEvent;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.login.LoginSavedState;
import com.prilenia.ui8.utils.ControllerSetupHelper;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.controller.ControllerNetworkType;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.lordemex.domain.account.actions.LoginRequest;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LoginPresenterImpl extends BasePresenter<LoginView> implements LoginPresenter, StateHolder<LoginSavedState> {
    private final Persister persister = Injection.providePersister();
    /**
     * Package-private so that LoginPresenterInjector can assign it; it is set by the inject call
     * in the constructor and read only after a successful login.
     */
    AnalyticsTracker analytics;
    private final PrivacyStatusChecker loginInteractor = new PrivacyStatusChecker();
    /**
     * Set by a too-many-requests error and cleared by the dialog's OK; it travels through getState
     * and setState.
     */
    private boolean tooManyAttempts;

    protected LoginPresenterImpl (final LoginView view) {
        super(view);
        // Stored as the string "false", matching String.valueOf(true) written after a successful
        // login.
        persister.set(Persister.Keys.loggedIn, String.valueOf(false));
        setLoadingVisible(true);
        setLoadingHidden(true);
        ComponentHolder.getAppComponent().inject(this);
        // Clears cached controller data when the presenter is created; the result is not observed.
        Injection.provideControllersRepository().clearData().subscribe();
    }

    /**
     * needPrivacyCheck is the notification status from onLoginClicked. The first callback receives
     * a privacy status and opens the pop-up with the login or controllers request code. The second
     * logs a login event and continues along the matching route.
     */
    private void checkPrivacyAndNavigate(boolean needPrivacyCheck) {
        Subscription subscription = loginInteractor.checkPrivacyStatus(status -> {
                    if (needPrivacyCheck) {
                        view.requestPrivacyForLogin(status);
                    } else {
                        view.requestPrivacyForControllers(status);
                    }
                },
                () -> {
                    analytics.logEvent(LoginEvent.INSTANCE);
                    if (needPrivacyCheck) {
                        view.proceedAfterSetup();
                    } else {
                        view.openControllersScreen();
                    }
                });
        // checkPrivacyStatus may return null, in which case nothing is registered.
        if (subscription != null) {
            addLegacySubscription(subscription);
        }
    }

    @Override
    public void clearTooManyAttempts () {
        tooManyAttempts = false;
    }

    @Override
    public void onForgotPasswordClicked () {
        view.showForgotPasswordDialog();
    }

    @Override
    public void onForgotUsernameClicked() {
        view.showForgotUsernameDialog();
    }

    @Override
    public void onLoginClicked (LoginCredentials credentials) {
        // The getters must not return null, since trim is called on the result. Whitespace-only
        // input counts as empty, so "  " becomes "" and takes the username-error branch.
        final String username = credentials.getUsername().trim();
        final String password = credentials.getPassword().trim();

        // The username is checked first: when both fields are empty, only the username error shows
        // and the password field is reset.
        if (username.isEmpty()) {
            view.showUsernameError();
            view.resetPasswordFieldState();
        } else if (password.isEmpty()) {
            view.resetUsernameFieldState();
            view.showPasswordError();
        } else {
            view.resetUsernameFieldState();
            view.resetPasswordFieldState();
        }

        // Any empty field stops the login here, before loading starts.
        if (username.isEmpty() || password.isEmpty()) {
            return;
        }

        view.resetUsernameFieldState();
        view.resetPasswordFieldState();
        view.setLoading(true);

        Context context = Injection.provideContext();
        boolean hasPermission = context.getResources().getBoolean(R.bool.notificationUserHasLoginPermission);

        addLegacySubscription(new LoginRequest(
                username,
                password,
                Injection.provideAccounts(),
                hasPermission
        ).execute().subscribe(success -> {
            // false means the credentials were rejected; no exception is involved.
            if (success) {
                persister.set(Persister.Keys.loggedIn, String.valueOf(true));

                // A failed notification-status lookup is printed and treated as false, so
                // navigation still goes on, along the controllers route.
                addLegacySubscription(ControllerSetupHelper.getNotificationStatus(true).onErrorReturn(e -> {
                    e.printStackTrace();
                    return false;
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::checkPrivacyAndNavigate));
            } else {
                view.showUsernameError();
                view.showPasswordError();
                view.setLoading(false);
            }
        }, e -> {
            // Every error resets the screen the same way as a rejected login; only
            // TooManyRequestsException also sets the lockout flag and shows the dialog.
            view.showUsernameError();
            view.showPasswordError();
            view.setLoading(false);

            if (e instanceof CredentialsService.TooManyRequestsException) {
                tooManyAttempts = true;
                view.showTooManyAttemptsDialog();
            }
        }));
    }

    @Override
    public void onCreateAccountClicked () {
        view.openAddController();
    }

    @Override
    protected AccountStatusHandler createRetryPolicy (LoginView view) {
        return new AccountStatusHandler(view) {
            @Override
            protected void onAccountLoggedIn (boolean isLoggedIn) {
                // An account already logged in skips the form and launches the main screen; false
                // changes nothing.
                if (isLoggedIn) {
                    launchMainScreen();
                }
            }
        };
    }

    @Override
    protected ScreenPresenter createSessionPolicy (LoginView view, MessageQueueContract queue) {
        // Both controller callbacks are empty, so status and network-type changes have no effect
        // on this screen.
        return new ControllerStatusPresenter(view, queue) {
            @Override
            public void onStatusChanged (ControllerStatus newStatus, ControllerStatus oldStatus) {
            }

            @Override
            protected void handleNetworkTypeChanged (ControllerNetworkType newStatus, ControllerNetworkType oldStatus) {
            }
        };
    }

    @Override
    public LoginSavedState getState () {
        // Saves the current text of both fields together with the lockout flag.
        return new LoginSavedState(view.getViewModel().username.get(),
                view.getViewModel().password.get(),
                tooManyAttempts);
    }

    @Override
    public void onRefresh () {
        view.launchAppFeedback();
    }

    @Override
    public void setState (LoginSavedState state) {
        // A null state leaves everything unchanged; otherwise the field text is restored, and a
        // set flag reopens the too-many-attempts dialog.
        if (state != null) {
            view.getViewModel().username.set(state.getUsername());
            view.getViewModel().password.set(state.getPassword());
            tooManyAttempts = state.isRememberMe();
            if (tooManyAttempts) {
                view.showTooManyAttemptsDialog();
            }
        }
    }
}
