/*
 * Runs the dashboard screen. It inflates a data-bound layout, wires click handlers and the
 * collapsing app bar title, and reacts to LiveData from DashboardViewModel to switch edit mode,
 * save, pick house modes and edit the configuration. onViewCreated sets up views, then registers
 * observers, then asks the view model to reload sections, so observers are in place before section
 * data arrives. Dashboard configuration goes out through uiDataLive to ConfigureDashboardActivity
 * and comes back through onActivityResult under request code 1. The fragment is the
 * ModeChangeListener given to PresetModesDialog, so a chosen mode returns through onModeSelected.
 */
package com.prilenia.uipro.dashboard

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.homeautomation.signature.R
import com.prilenia.alerts.activities.AlertsActivity
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.helpers.AppUtils
import com.prilenia.databinding.DashboardBinding
import com.prilenia.support.MessageDisplay
import com.prilenia.activities.MenuDrawerActivity
import com.prilenia.uipro.dashboard.configuredashboard.ConfigureDashboardActivity
import com.prilenia.uipro.dashboard.configuredashboard.DashboardConfigurationUIData
import com.prilenia.uipro.dashboard.sections.housemode.ModeChangeListener
import com.prilenia.uipro.dashboard.sections.housemode.PresetModesDialog
import com.prilenia.uipro.dashboard.sections.protectservice.ProtectServiceFragment
import com.prilenia.uipro.dashboard.sections.firmware.update.FirmwareUpdateDialog
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode
import com.lordemex.domain.houseMode.config.HouseModeConfig
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

class DashboardFragment : Fragment(), ModeChangeListener {

    /**
     * Created lazily through DashboardViewModelFactory and scoped to this fragment.
     */
    private val viewModel: DashboardViewModel by viewModels { DashboardViewModelFactory() }
    /**
     * Holds the permission-denied dialog now showing, so a new one can dismiss it before replacing
     * it.
     */
    private var dialog: ConfirmDialog? = null
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: DashboardBinding

    private fun setUpClickListeners() {
        // Launch state comes from two boolean resources before any listener is attached.
        viewModel.handleLaunchState(resources.getBoolean(R.bool.isCMSCardWithStatusCheck),
            resources.getBoolean(R.bool.isCMSCardAvailable))

        binding.bottomContainer.setOnClickListener {
            // Firmware data is read at tap time, so the dialog gets the view model's current
            // values; the class name serves as the fragment tag.
            FirmwareUpdateDialog.newInstance(viewModel.getFirmwareData()).show(childFragmentManager.beginTransaction(), FirmwareUpdateDialog::class.java.name)
        }
        binding.drawerContainer.setOnClickListener {
            ProtectServiceFragment.newInstance(viewModel.getAdditionalServiceState()).show(childFragmentManager.beginTransaction(), ProtectServiceFragment::class.java.name)
        }
        // Ignore repeated taps within two seconds
        binding.alertsLayout.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            startActivity(Intent(activity, AlertsActivity::class.java))
        }
    }

    private fun setUpAppBarObservers() {
        val titleLayout = binding.appBarTitle
        // Lets the title layout follow the app bar's collapse offset.
        binding.appBar.addOnOffsetChangedListener(titleLayout.onOffsetChangedListener)

        viewModel.unitNameLive.observe(viewLifecycleOwner) { nameResId ->
            titleLayout.setTitle(nameResId)
        }
        viewModel.modeIconSmallLive.observe(viewLifecycleOwner) { drawableResId ->
            drawableResId?.let {
                val resource =
                    if (it != 0) titleLayout.context?.getDrawable(it) else null
                binding.appBarTitle.setTitleDrawableStart(resource)
            }
        }
        viewModel.countdownActiveLive.observe(viewLifecycleOwner) { isActive ->
            titleLayout.setChangeModeViewsVisible(isActive)
        }
        viewModel.modeChangingLive.observe(viewLifecycleOwner) { isChanging ->
            titleLayout.setModeProgressVisible(isChanging)
        }
        viewModel.countdownTextLive.observe(viewLifecycleOwner) { text ->
            titleLayout.setCountdownSeconds(text)
        }
        viewModel.expandedHeaderLive.observe(viewLifecycleOwner) { isExpanded ->
            titleLayout.compactHeaderEnabled = isExpanded == null || !isExpanded
        }
        // Hands the menu button and settings frame to the title layout.
        titleLayout.addUiViews(binding.menuButton, binding.settingsFL)
        titleLayout.onTitleClick = {
            viewModel.refreshEditState()
        }
        titleLayout.onChangeModeCancelClick = {
            viewModel.onRollbackRequested()
        }
    }

    private fun setUpViews() {
        setUpAppBarObservers()
        setUpClickListeners()
        binding.sectionsRoot.layoutTransition = LayoutTransition()
        binding.generalAlerts.setupViews()
    }

    private fun observeViewModel() {
        viewModel.configurationLive.observe(viewLifecycleOwner) { data ->
            data?.let { binding.sectionsView.setConfiguration(data, viewModel.editModeLive.value ?: false) }
        }
        viewModel.showCongratulationsLive.observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow == true) {
                showCongratulationsDialog()
            }
        }
        viewModel.uiDataLive.observe(viewLifecycleOwner) { data ->
            data?.let { startActivityForResult(ConfigureDashboardActivity.createIntent(requireContext(), data), 1) }
        }
        viewModel.editModeLive.observe(viewLifecycleOwner) { isEditMode ->
            isEditMode?.let {
                // Slides the toolbar container from the top while sections, alerts and title
                // switch mode together.
                val transition = Slide(Gravity.TOP)
                TransitionManager.beginDelayedTransition(binding.toolbarContainer, transition)
                binding.sectionsView.setEditMode(it)
                binding.generalAlerts.setEditMode(it)
                binding.appBarTitle.setEditModeEnabled(it)
            }
        }
        viewModel.savingLive.observe(viewLifecycleOwner) { isSaving ->
            isSaving?.let {
                viewModel.saveConfiguration(binding.sectionsView.getUpdatedConfiguration())
            }
        }
        viewModel.permissionGrantedLive.observe(viewLifecycleOwner) { isGranted ->
            context?.let { context ->
                if (isGranted == true)
                    // The current house mode is cast to HouseModeConfig, and null passes through
                    // the nullable cast.
                    PresetModesDialog(context, this, viewModel.houseModeLive.value as HouseModeConfig?).show()
            }
        }
        viewModel.permissionRequestLive.observe(viewLifecycleOwner) { shouldRequest ->
            if (shouldRequest == true) {
                // Shows the permission-denied dialog through showProgressDialog.
                showProgressDialog()
            }
        }
        viewModel.dashboardRefreshLive.observe(viewLifecycleOwner) {
            // The menu is refreshed only when the host is MenuDrawerActivity.
            if (activity is MenuDrawerActivity) {
                (activity as MenuDrawerActivity).menuFragment?.refreshMenu()
            }
        }
        viewModel.systemAlertsLive.observe(viewLifecycleOwner) { shouldShow ->
            shouldShow?.let { binding.generalAlerts.shouldShow = it }
        }
    }

    private fun showProgressDialog() {
        // Dismisses any earlier dialog first, so at most one stays on screen.
        dialog?.dismiss()
        dialog = AppUtils.showPermissionDenied(context)
    }

    private fun showCongratulationsDialog() {
        val builder = MessageDisplay.Builder(context)
        builder.setStyle(MessageDisplay.Style.DIALOG)
        builder.setTitleRes(R.string.ui8_m_congratulations)
        builder.setMessageRes(R.string.ui7_house_modes_notSetUpTitle_p1)
        builder.setPositiveTextRes(R.string.ok)
        // The user must tap OK to close the dialog.
        builder.setCancelable(false)
        builder.show<Any?>()
    }

    /**
     * Returns true when back was consumed by cancelling edit mode, and false so the host handles
     * back itself.
     */
    fun onBackPressed(): Boolean {
        if (viewModel.editModeLive.value == true) {
            viewModel.cancelEdit()
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A missing intent or extra yields null, which is still passed to setUiData.
            val cardData = data?.getParcelableExtra<DashboardConfigurationUIData>("IN_OUT_DASHBOARD_CONFIGURATION_KEY")
            viewModel.setUiData(cardData)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_fragment_uipro, container, false)
        // Lets LiveData expressions in the layout update; the owner is the fragment itself, not
        // its view lifecycle.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another activity re-checks the congratulations
        // state and refreshes alerts.
        viewModel.checkCongratulations()
        binding.generalAlerts.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        // Must follow setUpViews, because observers write into views that setUpViews prepares.
        observeViewModel()
        // Reload runs last, so its results reach observers that are already registered.
        viewModel.reloadSections()
    }

    override fun onModeSelected(houseModeType: HouseMode.ModeType) {
        // Receives the mode picked in PresetModesDialog and forwards it for the change.
        viewModel.changeHouseMode(houseModeType)
    }
}
