/*
 * Loads the user's account data on each check() call and reports to a listener whether the account
 * is validated, along with its email. It shows a progress bar on the given MessageView while
 * loading. A new load starts only when no earlier one is still subscribed, so calls made during a
 * load are ignored.
 */
package com.prilenia.ui8.services.list2;

import com.prilenia.support.MessageView;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.account.tasks.UserAccountDataLoader;
import com.lordemex.domain.util.AccountErrors;

import rx.Subscription;
import com.lordemex.domain.util.ConversionUtils;

public class AccountValidationChecker {
	private Subscription subscription;
	private final AccountCheckListener listener;
	private final MessageView view;

	AccountValidationChecker(AccountCheckListener listener, MessageView view) {
		this.listener = listener;
		this.view = view;
	}

	public boolean isChecking() {
		return RxJavaUtils.isSubscribed(subscription);
	}

	public void check() {
		if (RxJavaUtils.isUnSubscribed(subscription)) {
			view.showProgressBar(true);
			subscription = AccountErrors.logAndSuppressErrors(new UserAccountDataLoader(true)).subscribe(data -> {
				subscription.unsubscribe();
				subscription = null;
				view.showProgressBar(false);
				// A null result or a missing email ends the check without calling the listener.
				if (data != null && data.email != null) {
					listener.onAccountChecked(ConversionUtils.isOne(data.validated), data.email);
				}
			});
		}
	}

	public interface AccountCheckListener {
		void onAccountChecked(boolean validated, String email);
	}
}
