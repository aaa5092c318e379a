/*
 * Menu-drawer screen that shows a new ServicesFragment as its content and reports 24 as its
 * selected menu index.
 */
package com.prilenia.ui8.alternativeservices.info.bgehomeservices;

import androidx.fragment.app.Fragment;

import com.prilenia.activities.MenuDrawerActivity;
import com.prilenia.ui8.services.list.ServicesFragment;

public class BGEHomeServicesActivity extends MenuDrawerActivity {

	@Override
	protected Fragment createContentFragment() {
		return new ServicesFragment();
	}

	@Override
	public int getSelectedMenuIndex() {
		return 24;
	}
}
