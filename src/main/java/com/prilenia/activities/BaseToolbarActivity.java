/*
 * Adds an optional toolbar back button and title view to the base activity. initViews looks them
 * up; the back button runs back navigation with a reverse slide animation. Both setTitle overloads
 * also write the title into the view when it exists.
 */
package com.prilenia.activities;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.homeautomation.signature.R;

@SuppressLint("Registered")
public class BaseToolbarActivity extends BaseContractActivity {

	protected View backButton;
	protected TextView titleTextView;

	/**
	 * Subclasses call this after setting their layout; until then titleTextView is null and
	 * setTitle sets only the activity title.
	 */
	protected void initViews() {
		backButton = findViewById(R.id.backButton);
		if (backButton != null) {
			backButton.setOnClickListener(view -> onBackPressed());
		}

		titleTextView = findViewById(R.id.titleTextView);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.anim_from_right, R.anim.anim_to_left);
	}

	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		if (titleTextView != null) {
			titleTextView.setText(titleId);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		if (titleTextView != null) {
			titleTextView.setText(title);
		}
	}
}
