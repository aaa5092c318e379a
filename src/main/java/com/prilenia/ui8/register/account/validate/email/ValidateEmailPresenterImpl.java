/*
 * Runs the email validation step. Once the flow reports the account as created, it loads the
 * account's email and validation flag. It lets the user resend the validation email or change the
 * address, and it finishes the step when the account reports the email as validated. Flow status
 * comes from the view's StateProvider into a BehaviorSubject, so checkValidated waits for it even
 * when called before resume binds the flow.
 */
package com.prilenia.ui8.register.account.validate.email;

import com.homeautomation.signature.R;
import com.prilenia.util.Validators;
import com.prilenia.ui8.SetupAccountStatus;
import com.prilenia.ui8.register.account.AccountBasePresenter;
import com.prilenia.ui8.register.account.AccountStateHolder;
import com.prilenia.ui8.register.account.StateProvider;
import com.lordemex.domain.account.actions.EmailValidationRequest;
import com.lordemex.domain.account.tasks.UpdateUserAccountUseCase;
import com.lordemex.domain.account.tasks.UserAccountDataLoader;
import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;

import java.util.Collections;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import com.lordemex.domain.util.ConversionUtils;

class ValidateEmailPresenterImpl extends AccountBasePresenter<ValidateEmailView> implements ValidateEmailPresenter {
	private final BehaviorSubject<SetupAccountStatus> flowSubject = BehaviorSubject.create();
	private final AccountStateHolder formState = new AccountStateHolder();
	/**
	 * The last email loaded from the account or saved by updateEmail. It stays null until the
	 * first load, which makes resume trigger that load.
	 */
	private String email;

	ValidateEmailPresenterImpl(ValidateEmailView view) {
		super(view);
	}

	private void sendEmailUpdate(UserAccountDataWrapper data, Action1<Boolean> callback) {
		addLegacySubscription(
			executeUseCaseWithProgress(new UpdateUserAccountUseCase(data), true)
				.subscribe(ignore -> {
					if (callback != null) {
						callback.call(true);
					}
				}, throwable -> {
					throwable.printStackTrace();
					if (callback != null) {
						callback.call(false);
					}
				})
		);
	}

	private void onFlowChanged(SetupAccountStatus formData) {
		flowSubject.onNext(formData);
	}

	private void resendValidation(int languageId) {
		// The continue flag is set while the request runs and cleared when it completes, also on
		// failure, because errors map to false.
		view.setContinueEnabled(true);
		addLegacySubscription(execute(new EmailValidationRequest(languageId))
			.take(1)
			.onErrorReturn(throwable -> false)
			.subscribe(success -> {
				if (isAttached()) {
					if (success) {
						view.showMessage(R.string.ui8_m_email_sent);
					}

					view.setContinueEnabled(false);
				}
			}));
	}

	private void checkValidated(Action1<Boolean> callback) {
		// Waits for the first status with the account created, then loads the account data once. A
		// load error becomes a null account.
		addLegacySubscription(flowSubject
			.filter(accountCreated -> accountCreated.isAccountCreated)
			.take(1)
			.flatMap(validateRequested -> execute(new UserAccountDataLoader(true)))
			.take(1)
			.onErrorReturn(throwable -> null)
			.subscribe(account -> {
				boolean validated = false;
				String email = "";
				// A missing account or email leaves the email empty and validated false.
				if (account != null && account.email != null) {
					email = account.email;
					validated = ConversionUtils.isOne(account.validated);
				}

				this.email = email;

				if (isAttached()) {
					view.setEmailText(email);
				}

				// The callback runs even when the view is detached, so callers check isAttached
				// themselves.
				callback.call(validated);
			}));
	}

	private void updateEmail(String email) {
		view.setContinueEnabled(true);
		sendEmailUpdate(new UserAccountDataWrapper().setEmail(email), success -> {
			if (isAttached()) {
				view.setContinueEnabled(false);
				if (success) {
					this.email = email;
				} else {
					view.showMessage(R.string.ui8_m_failed_updating_account);
				}
			}
		});
	}

	@Override
	public void onValidate(String email) {
		// The typed email must match the stored one, ignoring case, because only onEmailSubmitted
		// saves a new address to the account.
		if (!email.equalsIgnoreCase(this.email)) {
			view.showMessage(R.string.ui8_m_email_changed_error);
		} else {
			view.setProgressVisible(true);
			checkValidated(isValidated -> {
				if (isAttached()) {
					if (isValidated) {
						view.finishStep();
					} else {
						view.showMessage(R.string.ui8_m_failed_validate_email);
					}

					view.setProgressVisible(false);
				}
			});
		}
	}

	@Override
	public void onEmailSubmitted(String email, int languageId) {
		if (Validators.isEmail(email)) {
			if (email.equalsIgnoreCase(this.email)) {
				resendValidation(languageId);
			} else {
				updateEmail(email);
			}
		} else {
			view.onSelectionChanged(Collections.singletonList(ValidateEmailField.EMAIL_INPUT));
		}
	}

	@Override
	public void resume() {
		super.resume();

		// On the first resume this loads the account and finishes at once if the email is already
		// validated. Later resumes only restore the field text.
		if (email == null) {
			checkValidated(isValidated -> {
				if (isValidated) {
					if (isAttached()) {
						view.finishStep();
					}
				}
			});
		} else {
			view.setEmailText(email);
		}

		StateProvider provider = view.getFlow();
		if (provider != null) {
			// Bound on every resume, and each flow status is forwarded into flowSubject.
			addNetworkSubscription(formState.bindState(provider, this::onFlowChanged));
		}
	}
}
