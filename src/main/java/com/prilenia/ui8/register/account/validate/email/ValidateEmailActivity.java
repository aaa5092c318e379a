/*
 * Hosts the email validation step as a single-fragment activity and acts as its callback. Its
 * state provider emits one status with account creation set, and the activity finishes with
 * RESULT_OK once a step fragment detaches.
 */
package com.prilenia.ui8.register.account.validate.email;

import android.content.Context;
import android.content.Intent;

import com.homeautomation.signature.R;
import com.prilenia.ui8.SetupAccountStatus;
import com.prilenia.ui8.SingleFragmentActivity;
import com.prilenia.ui8.register.account.SetupAccountFragment;
import com.prilenia.ui8.register.account.StateProvider;

import rx.Observable;

public class ValidateEmailActivity extends SingleFragmentActivity implements ValidateEmailFragment.Callback {
	public static Intent createIntent(Context context) {
		return new Intent(context, ValidateEmailActivity.class);
	}

	@Override
	public StateProvider getViewModel() {
		return () -> {
			SetupAccountStatus.Builder builder = new SetupAccountStatus.Builder();
			builder.setIsAccountCreated(true);

			return Observable.just(builder.build());
		};
	}

	@Override
	public void onDetached(Class<? extends SetupAccountFragment> fragmentClass) {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back closes the activity without setting a result, unlike onDetached.
		finish();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_validate_email_ui8;
	}
}
