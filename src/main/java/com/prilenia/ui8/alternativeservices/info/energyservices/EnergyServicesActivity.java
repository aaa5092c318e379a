/*
 * Menu-drawer screen whose content is a new ServicesFragment. It reports 21 as the selected menu
 * entry's index.
 */
package com.prilenia.ui8.alternativeservices.info.energyservices;

import androidx.fragment.app.Fragment;

import com.prilenia.activities.MenuDrawerActivity;
import com.prilenia.ui8.services.list.ServicesFragment;

public class EnergyServicesActivity extends MenuDrawerActivity {
	@Override
	protected Fragment createContentFragment() {
		return new ServicesFragment();
	}

	@Override
	public int getSelectedMenuIndex() {
		return 21;
	}
}
