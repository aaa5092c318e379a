/*
 * Checks the entered address with an emptiness test and an email validator before sending a
 * remind-username request with progress shown. Only the first emitted result is used. Errors are
 * turned into false, so the subscriber always receives a boolean and picks the sent or failed
 * message from it.
 */
package com.prilenia.ui8.login.forgotusername;

import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.util.Validators;
import com.lordemex.domain.account.actions.RemindUsernameRequest;

/**
 * Remind username dialog
 */
public class ForgotUsernamePresenterImpl extends BasePresenter<ForgotUsernameView> implements ForgotUsernamePresenter {

    protected ForgotUsernamePresenterImpl(final ForgotUsernameView view) {
        super(view);
    }

    @Override
    public void sendForgotUsername (String email) {
        // invalid input is only reported while the view is attached
        if ((TextUtils.isEmpty(email) || !Validators.isEmail(email)) && isAttached()) {
            view.showInputError();
            return;
        }
        addLegacySubscription(
                executeUseCaseWithProgress(new RemindUsernameRequest(email), true)
                        .onErrorReturn(throwable -> false)
                        .take(1)
                        .subscribe(success -> {
                            view.dismissDialog();
                            if (!isAttached()) {
                                return;
                            }
                            view.dismissDialog();
                            // true selects the email-sent text; false, including a mapped error,
                            // selects the reset-failed text.
                            view.showMessage(success ? R.string.ui8_forgot_username_email_sent : R.string.ui7_account_reset_password_failed);
                        })
        );

    }
}
