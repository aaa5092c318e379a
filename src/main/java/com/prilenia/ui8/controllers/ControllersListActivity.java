/*
 * Presenter-less activity that shows a SelectControllerFragment in a single-frame layout. It keeps
 * any DetectedControllerData passed in its launch intent or in later intents. onCreate reuses the
 * fragment found under a fixed tag after recreation, or else makes a new one, and then puts it in
 * place under that tag. onRestart asks that fragment to refresh its controllers.
 */
package com.prilenia.ui8.controllers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.controllers.select.ControllerDataKeys;
import com.prilenia.ui8.controllers.select.SelectControllerFragment;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.utils.addcontroller.DetectedControllerData;

/**
 * Activity that hosts the controller selection fragment.
 */
public class ControllersListActivity extends BaseActivity implements ControllerDataKeys {

	private SelectControllerFragment controllerFragment;
	private DetectedControllerData controllerData;

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, ControllersListActivity.class);
		// Starts the screen as the root of a fresh task, clearing any existing task, with no
		// transition animation.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		return intent;
	}

	private void readControllerData(Intent intent) {
		if(intent == null) {
			return;
		}
		// The held data is overwritten only when the extra is present. An intent without it keeps
		// the earlier value.
		if(intent.hasExtra(ControllerDataKeys.detectedDataKey)) {
			controllerData = intent.getParcelableExtra(ControllerDataKeys.detectedDataKey);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.ui7_select_a_location);
		// After recreation the old fragment can be found under the tag. If it is not found, or on
		// a first start, a new instance is created below.
		if(savedInstanceState != null) {
			controllerFragment = (SelectControllerFragment) getSupportFragmentManager().findFragmentByTag("CONTROLLER_FRAGMENT_TAG");
		}
		if(controllerFragment == null) {
			controllerFragment = SelectControllerFragment.Companion.newInstance();
		}
		DataBindingUtil.setContentView(this, R.layout.single_frame_activity_ui8);
		// This uses the same tag as the lookup above, so the lookup can find the fragment after
		// recreation.
		replaceFragment(controllerFragment, "CONTROLLER_FRAGMENT_TAG");
		readControllerData(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		readControllerData(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if(controllerFragment != null) {
			controllerFragment.refreshControllers();
		}
	}

	@Override
	protected Presenter createPresenter() {
		return null;
	}

}
