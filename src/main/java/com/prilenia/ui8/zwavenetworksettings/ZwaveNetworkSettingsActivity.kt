/*
 * Shows the Z-Wave network settings screen inside the drawer shell. It inflates its layout with
 * data binding, then sets the screen title through that binding.
 */
package com.prilenia.ui8.zwavenetworksettings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.databinding.DrawerBinding3
import com.prilenia.drawer.BaseDrawerActivity
import com.prilenia.menu.fragments.MenuFragment

class ZwaveNetworkSettingsActivity : BaseDrawerActivity() {
    private lateinit var binding: DrawerBinding3

    override fun getMenuFragment() =
        supportFragmentManager.findFragmentById(R.id.menuFragment) as MenuFragment

    override fun getSelectedMenuIndex() = 33

    override fun initViews() {
        super.initViews()
        binding.contentBinding.titleView.setText(R.string.ui8_zwave_settings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.zwave_network_settings_activity)
        // initViews reads the lateinit binding, so it has to run after setContentView assigns it.
        // Calling it any earlier would throw because binding is not yet initialized.
        initViews()
    }
}
