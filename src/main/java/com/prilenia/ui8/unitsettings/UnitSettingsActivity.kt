/*
 * Opens the unit settings screen inside the menu drawer layout and sets its title; the content is
 * a new UnitSettingsFragment.
 */
package com.prilenia.ui8.unitsettings

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.homeautomation.signature.R
import com.prilenia.activities.MenuDrawerActivity

class UnitSettingsActivity : MenuDrawerActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTitle(R.string.ui7_unit_settings)
  }

  override fun createContentFragment(): Fragment {
    val fragment: Fragment = UnitSettingsFragment.Factory.newInstance()
    return fragment
  }

  // position of the unit settings entry in the navigation menu
  override fun getSelectedMenuIndex(): Int = 26
}
