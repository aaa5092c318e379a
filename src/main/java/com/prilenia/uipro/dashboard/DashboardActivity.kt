/*
 * Hosts the dashboard fragment declared in its layout inside a drawer-based activity. On creation
 * it calls ServiceStatusHelper.refreshEnergyBundle, shows a long toast when started with a service
 * ID extra, then caches the dashboard fragment. New intents pass their "query" extra to the
 * toggle-items dialog while it is visible, and back presses go to the fragment while the drawer is
 * closed.
 */
package com.prilenia.uipro.dashboard

import android.content.Intent
import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import com.homeautomation.signature.R
import com.prilenia.drawer.BaseDrawerActivity
import com.prilenia.menu.fragments.MenuFragment
import com.prilenia.support.MessageDisplay
import com.prilenia.ui8.servicemapping.ServiceStatusHelper
import com.prilenia.uipro.dashboard.sections.toggleitems.DashboardToggleItemsDialog

class DashboardActivity : BaseDrawerActivity() {
    private var dashboardFragment: DashboardFragment? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.dashboard_activity_uipro)
        ServiceStatusHelper.refreshEnergyBundle()
        showSubscriptionToast(readServiceId())
        // Must follow setContentView, since initViews looks up the fragment that the layout
        // declares.
        initViews()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val searchText = intent?.extras?.getString("query")
        // The search text may be null; it is dropped unless the dialog is found by its tag and is
        // visible.
        val d = supportFragmentManager.findFragmentByTag(DashboardToggleItemsDialog.TAG) as DashboardToggleItemsDialog?
        if (d != null && d.isVisible) {
            d.setSearchQuery(searchText)
        }
    }

    override fun getSelectedMenuIndex(): Int {
        return 0
    }

    override fun onBackPressed() {
        // With the drawer closed, the dashboard fragment gets the first chance to consume the back press.
        if (drawerLayout?.isDrawerOpen(GravityCompat.START) != true &&
            dashboardFragment?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun initViews() {
        super.initViews()
        // A layout without this fragment throws here, during onCreate.
        val fragment: Fragment = supportFragmentManager.findFragmentById(R.id.dashboardFragment) ?: throw NullPointerException("null cannot be cast to non-null type com.prilenia.uipro.dashboard.DashboardFragment")
        this.dashboardFragment = fragment as DashboardFragment
    }

    override fun getMenuFragment(): MenuFragment {
        // Looks the fragment up again rather than reading the cached field, so it does not depend
        // on initViews having run.
        return (supportFragmentManager.findFragmentById(R.id.dashboardFragment) as DashboardFragment)
                .childFragmentManager.findFragmentById(R.id.menuFragment) as MenuFragment
    }

    private fun readServiceId(): Long {
        // -1 stands for a missing intent, missing extras or a missing key.
        return intent?.extras?.getLong("RESULT_EXTRA_SERVICE_ID", -1L) ?: -1L
    }

    private fun showSubscriptionToast(serviceId: Long) {
        if (serviceId == -1L) return
        // For example, ID 1 or 3 picks the professional monitoring text, and any other ID, such as
        // 2, picks the always-connect text.
        val message = if (serviceId == 1L || serviceId == 3L) getString(R.string.ui7_activated_subscription_professional_monitoring)
        else getString(R.string.ui7_activated_subscription_always_connect)
        MessageDisplay.Builder(this).run {
            setStyle(MessageDisplay.Style.TOAST)
            setDuration(MessageDisplay.Duration.LONG)
            setMessage(message)
            show<Any?>()
        }
    }
}
