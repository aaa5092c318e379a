/*
 * Standalone screen that shows the additional-services list with an optional preselected service
 * and no home button. Its intent reuses an existing instance at the top of the stack and clears
 * the activities above it.
 */
package com.prilenia.ui8.services.list2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.base.BaseActivity;

public class SelectMandatoryServiceActivity extends BaseActivity {
	////////////
	//  STATIC
	////////////

	public static Intent createIntent(Context context, Long preselectedServiceId) {
		Intent intent = new Intent(context, SelectMandatoryServiceActivity.class);
		// A null id stores a null extra, which getLongExtra later reads as the default -1.
		intent.putExtra("PRESELECTED_SERVICE_ID_ARG", preselectedServiceId);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	///////////////////////////////////////////////////
	//  LIFECYCLE
	///////////////////////////////////////////////////

	/////////////////////
	//  Activity overrides
	/////////////////////

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_frame_activity_ui8);
		setHomeEnabled(false);
		// The fragment is added only on first creation; after recreation, the fragment manager
		// restores the existing one.
		if (savedInstanceState == null) {
			Long preselectedServiceId =
					getIntent().getLongExtra("PRESELECTED_SERVICE_ID_ARG", -1);
			replaceFragment(AdditionalServicesFragment.newInstanceWithPreselectedService(
					preselectedServiceId == -1 ? null : preselectedServiceId), null);
		}
	}

	//////////////////////////////
	//  PROTECTED/PRIVATE
	//////////////////////////////

	@Override protected Presenter createPresenter() {
		return null;
	}
}
