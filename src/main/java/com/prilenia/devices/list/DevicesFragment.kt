/*
 * Shows the device list from DevicesViewModel in a single ComponentRecyclerAdapter and drives a
 * toolbar menu with search, help, info and a throttled wizard action. onCreateView binds the
 * layout to the view model. onViewCreated reads the display mode and data source from the
 * launching intent's extras and subscribes to the view model's LiveData, and onStart calls
 * loadDevices. Search text goes to the device use cases' applyFilter, and expanding the search
 * item hides the other items and turns filtering on. The query and infoAvailable fields are set
 * when a product guide URL arrives. helpVisible is flipped by the help item.
 */
package com.prilenia.devices.list

import android.annotation.SuppressLint
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.homeautomation.signature.R
import com.prilenia.adapters.ComponentRecyclerAdapter
import com.prilenia.helpers.AppUtils
import com.prilenia.ui.model.ListItemType
import com.prilenia.databinding.FragmentDevicesBinding
import com.prilenia.cards.types.DisplayMode
import com.prilenia.modes.DeviceFilter
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.devicehelpers.ViewModeSelector
import com.prilenia.permissions.FeatureGate
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.view.extensions.LiveDataExtensions.observeNonNull
import com.prilenia.ui8.adddevice.AddDeviceActivity
import com.prilenia.ui8.adddevice.WizardParameters
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

class DevicesFragment : BaseFragment() {

    /**
     * Lazily created once per fragment instance and reused when the view is recreated or the
     * configuration changes.
     */
    private val adapter by lazy {
        ComponentRecyclerAdapter()
    }

    /**
     * The viewModels lambda reads this on the first access of viewModel, which happens in
     * onCreateView, so it must be assigned before then or lateinit throws.
     */
    lateinit var devicesViewModelFactory: DevicesViewModelFactory
    private lateinit var binding: FragmentDevicesBinding
    private val viewModel by viewModels<DevicesViewModel> { devicesViewModelFactory }

    /**
     * Holds the last product guide URL. It stays null until the first emission, and until then the
     * info item's click does nothing.
     */
    private var query: String? = null
    /**
     * Drives both compact mode and whether the help row sits at adapter position 0.
     */
    private var helpVisible: Boolean = false
    /**
     * Starts false and becomes true once a guide URL arrives. Nothing sets it back to false.
     */
    private var infoAvailable: Boolean = false
    /**
     * Kept so the devices observer can update the help item later. It stays null until the menu is
     * created.
     */
    private var optionsMenu: Menu? = null
    private var searchView: SearchView? = null

    private fun setupList() {
        val viewModeSelector = ViewModeSelector(viewModel.getDeviceUseCases(), view)
        // ROOM applies only when the intent has no extras. If extras exist, a missing or wrongly
        // typed "Value" makes displayMode null, and bind receives null.
        var displayMode: DisplayMode? = DisplayMode.ROOM
        activity?.intent?.extras?.run {
            displayMode = getSerializable("Value") as? DisplayMode
            (getSerializable("Action") as? DeviceFilter)?.let {
                // The data source changes only when "Action" holds a DeviceFilter; otherwise the
                // use cases keep their current source.
                viewModel.getDeviceUseCases().setDataSource(it)
            }
        }
        viewModeSelector.bind(displayMode)
        binding.devicesListView.setAdapter(adapter)
    }

    fun setSearchText(text: CharSequence?) {
        // Passing false does not submit, but the text change still reaches onQueryTextChange,
        // which applies the filter. If the menu is not built yet, searchView is null and nothing
        // happens.
        searchView?.setQuery(text, false)

        view?.let {
            DeviceViewHelper.hideSoftKeyboard(it)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Assigns the same adapter again so the list rebinds its rows after a configuration change
        // handled by this fragment.
        binding.devicesListView.setAdapter(adapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and none of the menu wiring
        // happens.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_devices, menu)
        // Stored before setupMenu so the devices observer can reach the help item.
        optionsMenu = menu
        setupMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDevicesBinding.inflate(inflater)
        // The lifecycle owner lets LiveData expressions in the layout update. The next line is the
        // first access of viewModel, which uses the factory.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the list reloads when the user returns from another screen such
        // as the add-device flow.
        viewModel.loadDevices()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupList uses binding, so it must run after onCreateView has inflated it.
        setupList()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not duplicated when it is recreated.
        observeNonNull(viewModel.getDeviceTypeGroupsLoaded(), viewLifecycleOwner) {
            refreshDevices()
        }
        observeNonNull(viewModel.getProductGuideUrl(), viewLifecycleOwner) {
            applyQuery(it)
        }
        observeNonNull(viewModel.getWizardParameters(), viewLifecycleOwner) {
            // The pair's first value is the wizard parameters and the second is the request code.
            openAddDevice(it.first, it.second)
        }
        observeNonNull(viewModel.getDevices(), viewLifecycleOwner) {
            // Copies the emitted list into a new ArrayList. Help visibility is rechecked because
            // the mode or help availability may have changed with the data.
            adapter.setItems(ArrayList(it))
            adapter.notifyDataSetChanged()
            optionsMenu?.let { menu ->
                val helpItem: MenuItem = menu.findItem(R.id.action_help)
                helpItem.isVisible = isHelpVisible()
            }
        }
    }

    private fun setupMenu(menu: Menu) {
        // Despite its name, this item starts the wizard through loadWizardSteps when basic
        // features are allowed.
        val action_delete = menu.findItem(R.id.action_delete)
        val action_help = menu.findItem(R.id.action_help)
        action_help.isVisible = isHelpVisible()

        val action_info = menu.findItem(R.id.action_info)
        action_info.isVisible = infoAvailable

        val action_search = menu.findItem(R.id.action_search)
        searchView = (action_search.actionView as SearchView).apply {
            // Int.MAX_VALUE removes the width cap so the expanded search field can fill the
            // toolbar.
            maxWidth = Int.MAX_VALUE
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(q: String): Boolean {
                    // Submitting filters like typing does, and it also hides the keyboard.
                    viewModel.getDeviceUseCases().applyFilter(q)
                    view?.let {
                        DeviceViewHelper.hideSoftKeyboard(it)
                    }
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    viewModel.getDeviceUseCases().applyFilter(newText)
                    return true
                }
            })
        }

        action_search.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Expanding hides the other items and turns filtering on; collapsing reverses
                // both, and each path refreshes the list.
                hideListMenuItems(action_help, action_info, action_delete)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                showListMenuItems(action_help, action_info, action_delete)
                return true
            }
        })
        searchView?.clearAnimation()

        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchableInfo = searchManager.getSearchableInfo(activity?.componentName)
        searchView?.setSearchableInfo(searchableInfo)
        
        action_delete.setOnMenuItemClickedThrottle {
            // Without basic features, a permission-denied message is shown, but only when the
            // context is an Activity.
            if (FeatureGate.hasBasicFeatures()) {
                viewModel.loadWizardSteps()
            } else {
                context?.apply {
                    if (this is Activity) {
                        AppUtils.showPermissionDenied(this)
                    }
                }
            }
        }
        action_help.setOnMenuItemClickedThrottle {
            toggleHelp()
        }
        action_info.setOnMenuItemClickedThrottle {
            query?.let {
                // Opens the stored guide URL with ACTION_VIEW.
                context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        }
    }

    /**
     * All three conditions must hold. For example, in ROOM mode this returns false even when help
     * is available and the layout flag is true.
     */
    private fun isHelpVisible(): Boolean =
        (viewModel.getDeviceUseCases().getMode() == DisplayMode.LIST) && viewModel.getDeviceUseCases()
            .isHelpAvailable() && resources.getBoolean(R.bool.has_devices_help_layout)

    private fun applyQuery(q: String) {
        // Invalidating the menu re-runs onCreateOptionsMenu, so setupMenu shows the info item now
        // that infoAvailable is true.
        query = q
        infoAvailable = true
        activity?.invalidateOptionsMenu()
    }

    private fun toggleHelp() {
        helpVisible = !helpVisible
        // Compact mode tracks helpVisible. The help row is added at index 0 when shown and removed
        // when hidden.
        viewModel.getDeviceUseCases().setCompactMode(helpVisible)
        adapter.addOrRemoveItem(
            helpVisible,
            ListItemType.ITEM_LIST_HELP,
            0
        )
        if (helpVisible) {
            // Scrolls to the top so the help row just inserted at position 0 is visible.
            binding.devicesListView.smoothScrollToPosition(0)
        }
    }

    // Clicks following the first one within two seconds are ignored
    @SuppressLint("CheckResult")
    private fun MenuItem.setOnMenuItemClickedThrottle(
        onMenuItemClicked: () -> Unit
    ) {
        // Each click opens a two-second window. Clicks at 0s, 1s and 2.5s run the action at 0s and
        // 2.5s only.
        clicks()
            .throttleFirst(2L, TimeUnit.SECONDS)
            .subscribe { onMenuItemClicked.invoke() }
    }

    private fun showListMenuItems(
        action_help: MenuItem,
        action_info: MenuItem,
        action_delete: MenuItem
    ) {
        activity?.apply {
            TransitionManager.beginDelayedTransition(
                findViewById<ViewGroup>(R.id.devices_toolbar)!!,
                Fade(Fade.IN)
            )
        }

        // Help visibility is recomputed, info follows infoAvailable, and the delete item is always
        // shown again.
        action_help.isVisible = isHelpVisible()
        action_info.isVisible = infoAvailable
        action_delete.isVisible = true

        binding.topCategoryLayout.viewByLayout.visibility = View.VISIBLE
        // Filtering is turned off before the rebuild so the refresh shows the unfiltered grouping.
        viewModel.getDeviceUseCases().setFiltering(false)
        refreshDevices()
    }

    private fun hideListMenuItems(
        action_help: MenuItem,
        action_info: MenuItem,
        action_delete: MenuItem
    ) {
        action_help.isVisible = false
        action_info.isVisible = false
        action_delete.isVisible = false

        binding.topCategoryLayout.viewByLayout.visibility = View.GONE
        // Filtering is turned on before the rebuild so the following refresh shows search results.
        viewModel.getDeviceUseCases().setFiltering(true)

        activity?.apply {
            TransitionManager.beginDelayedTransition(
                findViewById<ViewGroup>(R.id.devices_toolbar)!!,
                Fade(Fade.IN)
            )
        }

        refreshDevices()
    }

    private fun openAddDevice(wizardParameters: WizardParameters, requestCode: Int) {
        activity?.apply {
            // The request code from the view model is passed so the result can be routed back to
            // the host activity.
            AddDeviceActivity.start(this, wizardParameters, requestCode)
        }
    }

    private fun refreshDevices() {
        // The items must be built before they are read, or the adapter gets stale contents.
        viewModel.getDeviceActions().buildItems()
        adapter.setItems(viewModel.getDeviceActions().items)
        adapter.notifyDataSetChanged()
    }

}
