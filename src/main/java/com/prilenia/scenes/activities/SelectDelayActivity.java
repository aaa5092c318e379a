/*
 * Shows the delay selection layout, running the parent's initViews only after setContentView so
 * the toolbar setup finds its views.
 */
package com.prilenia.scenes.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.activities.BaseToolbarActivity;

public class SelectDelayActivity extends BaseToolbarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_delay);
		super.initViews();
	}
}
