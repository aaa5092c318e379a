/*
 * Hosts the add-controller navigation flow: onCreate first attaches a destination listener and
 * then inflates the graph, choosing its start screen from a boolean resource. Each destination
 * change pushes a resolved title and the destination id into viewContract. The launching intent
 * carries two extras: an optional caller class, which getReturnClass hands to child screens and
 * which also affects the title, and a hub type string. Back presses and a successful Action2
 * result are routed according to the fragment the nav host is currently showing.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.prilenia.R
import com.prilenia.databinding.AddControllerBinding
import com.prilenia.ui.base.activity.BaseBindingActivity
import com.prilenia.ui8.o1.c.base.ReadyCheck
import com.prilenia.ui8.navigation.Destination.Action2
import com.prilenia.ui8.navigation.Destination.Action2.Finish
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.conection_selection.SelectConnectionTypeFragment
import com.lordemex.data.persistence.Persister
import com.lordemex.data.persistence.SharedPreferencePersister

class AddControllerActivity : BaseBindingActivity<AddControllerBinding, AddControllerFragment, AddControllerView>(),
    ReturnClassProvider {

    /**
     * Resolved lazily on first use, which is in registerNavListener during onCreate, so the nav
     * host view must already exist by then.
     */
    val navController: NavController by lazy {
        Navigation.findNavController(this, com.homeautomation.signature.R.id.nav_host_fragment)
    }

    override fun getLayoutId(): Int = com.homeautomation.signature.R.layout.activity_add_controller
    override fun getViewModelClass(): Class<AddControllerFragment> =
        AddControllerFragment::class.java

    /**
     * Returns null when the activity was started without needReturnResult or when the stored extra
     * is not a Class.
     */
    override fun getReturnClass(): Class<*>? {
        return intent.getSerializableExtra(RETURN_RESULT_KEY) as? Class<*>
    }

    companion object {

        val RETURN_RESULT_KEY = "Is_return_result_target"

        @JvmStatic
        fun createIntent(
            context: Activity?,
            needReturnResult: Boolean,
            hubType: String?
        ): Intent {
            val intent = Intent(context, AddControllerActivity::class.java)
            // With needReturnResult the caller's own class is stored as a Serializable extra; a
            // null context stores a null value, yet hasExtra still reports the key as present.
            if (needReturnResult) {
                intent.putExtra(
                    RETURN_RESULT_KEY,
                    context?.javaClass
                )
            }
            // Stored even when null; SelectConnectionTypeFragment treats a null or empty value as
            // having no hub type and shows the unfiltered list.
            intent.putExtra("HUB_TYPE_KEY", hubType)
            return intent
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is added before setGraph so that the start destination chosen in
        // setupNavGraph also triggers it and gets its title.
        registerNavListener()
        setupNavGraph(resources.getBoolean(com.homeautomation.signature.R.bool.showOnboardingControllerPicker))
    }

    private fun registerNavListener() {

        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
            ) {
                // The third argument is true only when no return-target extra was put, meaning the
                // flow was launched without needReturnResult.
                viewContract.setTitle(
                    AddControllerTitleResolver.instance.resolveTitle(
                        this@AddControllerActivity,
                        destination,
                        !intent.hasExtra(RETURN_RESULT_KEY),
                        intent?.getStringExtra("HUB_TYPE_KEY")
                                                           )
                                     )
                viewContract.onDestinationChanged(destination.id)
            }
        })
    }

    /**
     * Starts the graph at the controller picker or at the plug-in screen.
     */
    private fun setupNavGraph(plughub: Boolean) {
        val finalHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navHostController = finalHost.navController
        val inflater = navHostController.navInflater
        val graph =
            inflater.inflate(com.homeautomation.signature.R.navigation.ng_add_controller)
        // A true showOnboardingControllerPicker starts at the connection type picker, whose
        // selection later writes IsPlugHub; otherwise IsPlugHub is written as "false" up front,
        // because the picker is skipped.
        if (plughub) {
            graph.setStartDestination(com.homeautomation.signature.R.id.select_connection_type_frag)
        } else {
            SharedPreferencePersister.getInstance()
                .set(Persister.Keys.IsPlugHub, "false")
            graph.setStartDestination(com.homeautomation.signature.R.id.plug_in_atom_container_frag)
        }
        navHostController.setGraph(graph)
    }

    private fun getNavHostChildFragmentManager(): FragmentManager? {
        val fragment =
            supportFragmentManager.findFragmentById(com.homeautomation.signature.R.id.nav_host_fragment)
        return fragment?.childFragmentManager
    }

    private fun getCurrentFragment(): Fragment? {
        // Null when no fragment is found under the nav host id, and then no current fragment is
        // reported.
        val fragmentManager: FragmentManager = getNavHostChildFragmentManager() ?: return null
        // The nav host marks its visible destination as the primary navigation fragment, so this
        // is the screen currently on display.
        return fragmentManager.primaryNavigationFragment
    }

    protected override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for Action2's request code closes the flow, by navigating to
        // the Finish destination.
        if (requestCode == Action2.getRequestCode() && resultCode == RESULT_OK) {
            getEventHandler().navigate(Finish())
        }
    }

    public override fun onBackPressed() {
        // Back does nothing when no current fragment is found; ReadyCheck screens get isReady()
        // instead of a pop, and the connection picker asks viewContract to disconnect an atom if
        // needed rather than going back.
        val currentFragment = getCurrentFragment()
        if (currentFragment != null) {
            if (currentFragment is ReadyCheck) {
                (currentFragment as ReadyCheck).isReady()
            } else if (currentFragment is SelectConnectionTypeFragment) {
                viewContract.disconnectAtomIfNeeded()
            } else {
                super.onBackPressed()
            }
        }
    }
}
