package com.prilenia.presenters;

import com.homeautomation.signature.R;
import com.prilenia.helpers.AppUtils;
import com.prilenia.push.PushTokenRegistrar;
import com.prilenia.messaging.AccountListenerActivation;
import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.utils.ControllerSetupHelper;
import com.lordemex.data.accounts.AccountConnectionState;
import com.lordemex.data.utils.RxUtils;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Presenter that handles account state changes for a basic activity.
 */
@SuppressWarnings("PMD.ShortMethodName")
public class AccountStatusHandler extends AccountListenerActivation {

	private final BaseView view;

	/**
	 * Listening is switched on before the view is stored, so the handler reacts to account states
	 * from construction on.
	 */
	public AccountStatusHandler(BaseView view) {
		setListening(true);
		this.view = view;
	}

	/**
	 * The emitted status and any error are dropped. Only the side effect of the call is wanted.
	 */
	private static void requestAccountRefresh() {
		ControllerSetupHelper.getNotificationStatus(false)
				.subscribe(deviceListStatus -> {}, Throwable::printStackTrace);
	}

	/**
	 * Logs out on the io scheduler and emits true.
	 *
	 * @return An observable that emits true once the logout is done
	 */
	private static Observable<Boolean> fetchLoginState() {
		return Observable.fromCallable(() -> {
			AppUtils.logout();
			return true;
		}).subscribeOn(Schedulers.io());
	}

	private void onLoggedOut() {
		goToLogin();
	}

	private void reauthenticate() {
		view.showMessage(R.string.custom_dialog_title);
		view.showProgressBar(true);
		fetchLoginState()
				.f(RxUtils.applySchedulers())
				.onErrorReturn(throwable -> {
					throwable.printStackTrace();
					return false;
				})
				.subscribe(loggedIn -> {
					view.showProgressBar(false);
					goToLogin();
				});
	}

	/**
	 * Handles the passed account state, going to login or refreshing the account as needed.
	 *
	 * @param status
	 * 	The account status received that might trigger login/logout
	 * @param isFreshReAuth
	 * 	Whether it's a fresh or a cached account status
	 * @return Always true
	 */
	@Override
	protected boolean onAccountStateChanged(AccountConnectionState status, boolean isFreshReAuth) {
		boolean loginOrOut;

		// A null status is treated the same as an explicit logout.
		if (status == null ||
				status.accountState == AccountConnectionState.AccountState.LOGGED_OUT) {
			loginOrOut = true;
			onLoggedOut();
		} else {
			loginOrOut = true;
			if (status.accountState == AccountConnectionState.AccountState.LOGGED_IN_FAILED_REFRESH_TOKENS) {
				reauthenticate();
			} else {
				// Any other state takes no action but still returns true.
				if (status.accountState == AccountConnectionState.AccountState.LOGGED_IN) {
					onAccountLoggedIn(isFreshReAuth);
				}
			}
		}

		return loginOrOut;
	}

	protected void onAccountLoggedIn(boolean isFreshReAuth) {
		// A cached state does nothing. Only a fresh re-auth refreshes the account and launches the
		// main screen.
		if (isFreshReAuth) {
			requestAccountRefresh();
			launchMainScreen();
		}
	}

	protected void goToLogin() {
		view.openLoginScreen();
	}

	protected void launchMainScreen() {
		PushTokenRegistrar.resendToken();
	}
}
