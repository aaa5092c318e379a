/*
 * Menu-drawer screen whose content is a new ServicesFragment. It returns 22 as the index of the
 * selected menu entry.
 */
package com.prilenia.ui8.alternativeservices.info.homeservices;

import androidx.fragment.app.Fragment;

import com.prilenia.activities.MenuDrawerActivity;
import com.prilenia.ui8.services.list.ServicesFragment;

public class HomeServicesActivity extends MenuDrawerActivity {
	@Override
	protected Fragment createContentFragment() {
		return new ServicesFragment();
	}

	@Override
	public int getSelectedMenuIndex() {
		return 22;
	}
}
