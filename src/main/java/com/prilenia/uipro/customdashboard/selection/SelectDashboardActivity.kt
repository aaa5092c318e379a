/*
 * Shows the dashboard selection screen inside the drawer layout. onCreate inflates
 * select_dashboard_activity through data binding, then initViews sets the navigation title to the
 * dashboard settings string.
 */
package com.prilenia.uipro.customdashboard.selection

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.drawer.BaseDrawerActivity
import com.prilenia.databinding.DrawerBinding
import com.prilenia.menu.fragments.MenuFragment

class SelectDashboardActivity : BaseDrawerActivity() {
    private lateinit var binding: DrawerBinding

    override fun getMenuFragment(): MenuFragment {
        return supportFragmentManager.findFragmentById(R.id.menuFragment) as MenuFragment
    }

    override fun getSelectedMenuIndex(): Int {
        return 30
    }

    override fun initViews() {
        super.initViews()
        binding.navigationView.titleView.setText(R.string.ui8_dashboard_settings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before initViews runs, because initViews reads
        // binding.navigationView and a lateinit read before assignment throws.
        binding = DataBindingUtil.setContentView(this, R.layout.select_dashboard_activity)
        initViews()
    }
}
