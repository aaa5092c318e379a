/*
 * Hosts SelectGeofenceFragment and refreshes its action button when a child screen reports that
 * the geofence list changed.
 */
package com.prilenia.scenes.activities;

import android.content.Intent;
import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.activities.BaseToolbarActivity;
import com.prilenia.scenes.fragments.SelectGeofenceFragment;

public class SelectGeofenceActivity extends BaseToolbarActivity {

	private SelectGeofenceFragment selectGeofenceFragment;

	public SelectGeofenceFragment getSelectGeofenceFragment() {
		return selectGeofenceFragment;
	}

	@Override
	protected void initViews() {
		super.initViews();
		selectGeofenceFragment = (SelectGeofenceFragment) getSupportFragmentManager().findFragmentById(R.id.selectGeofenceFragment);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All three must hold: result OK, request code 1, and the update_geofence_list extra set
		// to true, which defaults to false when absent. data is read only after the first two
		// checks pass.
		if (resultCode == RESULT_OK && requestCode == 1 &&
									   data.getBooleanExtra("update_geofence_list", false)) {
			selectGeofenceFragment.updateActionButton();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_geofence);
		initViews();
	}
}
