/*
 * Hosts the additional-services list as the content of a menu-drawer screen, supplies the intent
 * that opens it, and shows its progress bar with a service-specific loading text.
 */
package com.prilenia.ui8.services.list2;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.activities.MenuDrawerActivity;

public class AdditionalServicesActivity extends MenuDrawerActivity
{
	////////////
	//  STATIC
	////////////

	public static Intent createIntent(Context context)
	{
		return new Intent(context, AdditionalServicesActivity.class);
	}

	/////////////////////////////////
	//  MenuDrawerActivity overrides
	/////////////////////////////////

	@Override protected Fragment createContentFragment()
	{
		// Created without a preselected service, so no item is marked preselected.
		return AdditionalServicesFragment.newInstance();
	}

	@Override public void showProgressBar(boolean show)
	{
		showProgressBar(show, R.string.loading_protect);
	}

	@Override public int getSelectedMenuIndex()
	{
		return 16;
	}
}
