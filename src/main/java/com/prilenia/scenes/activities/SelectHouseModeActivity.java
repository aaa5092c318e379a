/*
 * Hosts SelectHouseModeFragment, which is looked up right after the layout is set.
 */
package com.prilenia.scenes.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.activities.BaseToolbarActivity;
import com.prilenia.scenes.fragments.SelectHouseModeFragment;

public class SelectHouseModeActivity extends BaseToolbarActivity {

	private SelectHouseModeFragment selectHouseModeFragment;

	/**
	 * The default back handling is not called; the fragment decides how the screen closes and what
	 * result it returns.
	 */
	@Override
	public void onBackPressed() {
		selectHouseModeFragment.finishWithResult();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_house_mode);
		selectHouseModeFragment = (SelectHouseModeFragment) getSupportFragmentManager().findFragmentById(R.id.selectHouseModeFragment);
	}
}
