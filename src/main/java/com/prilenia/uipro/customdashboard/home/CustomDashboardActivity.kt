package com.prilenia.uipro.customdashboard.home

import android.os.Bundle
import com.homeautomation.signature.R
import com.prilenia.drawer.BaseDrawerActivity
import com.prilenia.menu.fragments.MenuFragment

class CustomDashboardActivity: BaseDrawerActivity() {

    /**
     * Gets the menu fragment.
     * @return the menu fragment.
     */
    override fun getMenuFragment(): MenuFragment {
        // Assumes the layout hosts a CustomDashboardFragment whose child manager holds the menu
        // fragment. The casts throw if either is missing or of another type.
        val fragment =  supportFragmentManager.findFragmentById(R.id.dashboardFragment) as CustomDashboardFragment
        val menuFragment = fragment.childFragmentManager.findFragmentById(R.id.menuFragment)

        return menuFragment as MenuFragment
    }

    /**
     * Gets the selected menu index.
     * @return the selected menu index.
     */
    override fun getSelectedMenuIndex(): Int {
        // This screen always selects the first menu entry.
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews runs after setContentView so the drawer views can be found.
        setContentView(R.layout.custom_dashboard_activity)
        initViews()
        // The side menu is the drawer of the dashboard fragment's own drawer layout.
        drawerLayout = findViewById(R.id.drawerLayout)
    }
}
