/*
 * Drawer screen for battery management. It inflates its own layout, sets the toolbar title to the
 * battery label, and reports its menu fragment and selected menu index to `BaseDrawerActivity`.
 */
package com.prilenia.uipro.batterymanagement

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.databinding.DrawerBinding2
import com.prilenia.drawer.BaseDrawerActivity
import com.prilenia.menu.fragments.MenuFragment

class BatteryManagementActivity : BaseDrawerActivity() {

  private lateinit var binding: DrawerBinding2

  /**
   * Reads `binding`, so it must run after `binding` is assigned in `onCreate`.
   */
  override fun initViews() {
    super.initViews()
    binding.includedToolbar.titleView.setText(R.string.ui8_ucase_battery)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.battery_management_activity)
    initViews()
  }

  /**
   * The non-null cast throws if no fragment has that id or it is not a `MenuFragment`.
   */
  override fun getMenuFragment(): MenuFragment =
    supportFragmentManager.findFragmentById(R.id.menuFragment) as MenuFragment

  override fun getSelectedMenuIndex(): Int = 34

}
