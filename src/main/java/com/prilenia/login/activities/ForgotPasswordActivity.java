/*
 * Hosts the forgot-password screen by inflating its layout on creation; everything else comes from
 * the shared base activity.
 */
package com.prilenia.login.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.activities.BaseContractActivity;

public class ForgotPasswordActivity extends BaseContractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgotpassword);
	}

}
