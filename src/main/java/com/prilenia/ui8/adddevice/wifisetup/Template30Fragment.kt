/*
 * Runs the Wi-Fi access point selection step of the add-device wizard. Scanning goes through
 * onRescan: without location permission, PermissionFlowManager asks for it first, and on grant the
 * presenter's showEmpty runs. Scan results come back through showAccessPoints as item view models
 * in the step view model's wifiItemIds. Choosing one opens a PasswordWifiFragment dialog, and
 * messages from showSignalStrength appear in a ConfirmDialog whose confirm asks the presenter to
 * retry. onCreate must set handlerPermission before onCreateView calls onRescan.
 */
package com.prilenia.ui8.adddevice.wifisetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.util.FragmentUtils
import com.prilenia.util.ObservableUtils
import com.prilenia.databinding.DeviceListBinding2
import com.prilenia.ui.callbacks.ConfirmDialogListener
import com.prilenia.ui8.adddevice.wizard.WizardViewProvider
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem
import com.prilenia.ui8.adddevice.wizard.parent.WizardStepFactory
import com.prilenia.ui8.adddevice.stepbase.WizardStepFragment
import com.prilenia.ui8.adddevice.wifipassword.PasswordWifiFragment
import com.prilenia.ui8.utils.permission.PermissionFlowManager
import com.prilenia.ui8.utils.permission.ConfirmCallback
import com.prilenia.ui8.utils.permission.PermissionResultCallback
import com.lordemex.data.application.Injection
import com.lordemex.data.service.mios.models.controller.AccessPoint
import com.lordemex.data.utils.NetworkConnection

class Template30Fragment : WizardStepFragment<AccessPointSelectView>(),
        AccessPointSelectPresenter,
        PermissionResultCallback,
        ConfirmCallback,
        PasswordWifiFragment.Listener {

    /**
     * Set only in onCreate and only when an activity is attached; onRescan uses it without a
     * check.
     */
    private lateinit var handlerPermission: PermissionFlowManager

    private var dialogTag: String = "tagPasswordDialog"
    /**
     * At most one password dialog is tracked; onAccessPointChosen dismisses the old one before
     * making a new one.
     */
    private var wifiDialog: PasswordWifiFragment? = null
    /**
     * Holds the latest message dialog so the next message or onStop can dismiss it.
     */
    private var progressDialog: ConfirmDialog? = null

    private var viewModel: WifiSetupViewModel? = null
    private lateinit var binding: DeviceListBinding2

    private fun disposeViewModel() {
        showProgressBar(false)
        binding.unbind()
        viewModel = null
    }

    override fun showSignalStrength(messageRes: Int) {
        // Shown only while the password dialog is not waiting; confirming retries
        if (wifiDialog?.isWaitDialogShowing != true) {
            binding.swipeRefreshLayout.isRefreshing = false
            // The old dialog is dismissed first, so only one message dialog stays on screen.
            progressDialog?.dismiss()

            activity?.let { it ->
                val progressDialog = ConfirmDialog(it)
                progressDialog.show()
                // The messageRes value is used as a string resource id, so it must name an existing
                // string.
                progressDialog.setMessageOnly(it.getString(messageRes))
                progressDialog.setConfirmListener(object : ConfirmDialogListener {
                    override fun confirmAction() {
                        presenter?.showRetry()
                    }
                })
                // The field is set only after the new dialog is shown, so the local name above
                // shadows it until here.
                this.progressDialog = progressDialog
            }
        }
    }

    override fun showStep(baseStepItem: BaseStepItem) {
        activity?.let {
            // This throws if no presenter was created, and the cast throws if the factory returns
            // another type.
            viewModel = WizardStepFactory.create(it, baseStepItem, presenter!!) as WifiSetupViewModel
            binding.setHandler(viewModel)
        }
    }

    override fun showAccessPoints(wifiList: MutableList<AccessPoint>) {
        binding.swipeRefreshLayout.isRefreshing = false
        this.presenter?.let { presenter ->
            val viewModelItems: List<AccessPointItemViewModel> = wifiList.map { accessPoint ->
                AccessPointItemViewModel(accessPoint, false, presenter)
            }
            // This needs showStep to have set viewModel first; if it has not, the !! throws.
            ObservableUtils.refreshItems(viewModel!!.wifiItemIds, viewModelItems, this)
        }
    }

    override fun createPresenter(): AccessPointSelectView? {

        // The name presenter here holds the WizardViewProvider that was found; without one, the
        // step gets no presenter.
        val presenter = FragmentUtils.findParentOrContext(this, WizardViewProvider::class.java, false)
                ?: return null

        val stepItem = stepItem
        val connectionInfo = Injection.provideNetworkConnectionUpdates()
        // The connection type is read once, so networkDrop is true only if the device is on
        // cellular when the presenter is built.
        val networkDrop = connectionInfo.networkConnection == NetworkConnection.Cellular

        return WifiSetupPresenter(this, presenter, stepItem, networkDrop)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let { activity ->
            handlerPermission = PermissionFlowManager(activity, this, this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.item_add_device_step_template30,
                container,
                false)

        // A pull-to-refresh asks the presenter for content; showSignalStrength and
        // showAccessPoints end the refresh spinner.
        binding.swipeRefreshLayout.setOnRefreshListener { presenter?.showContent() }
        // Scanning starts as soon as the view is made, so handlerPermission and an attached
        // activity must already exist.
        onRescan()
        return binding.root
    }

    override fun onDestroy() {
        disposeViewModel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        disposeViewModel()
        super.onDestroyView()
    }

    override fun onStop() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        // If the password dialog is waiting when the fragment stops, it is answered yes rather
        // than left open.
        wifiDialog?.takeIf { it.isWaitDialogShowing }?.notifyYes()
        super.onStop()
    }

    /**
     * Closing the password dialog asks the presenter to retry.
     */
    override fun onDismiss() {
        presenter?.showRetry()
    }

    override fun onAccessPointChosen(item: AccessPoint, valueSerialNumber: String) {
        wifiDialog?.let {
            it.dismiss()
            wifiDialog = null
        }
        // deviceName is null when the arguments lack a step item under "arg_step".
        val deviceName = arguments?.getParcelable<BaseStepItem>("arg_step")?.pkDevice
        wifiDialog = PasswordWifiFragment.newInstance(item, valueSerialNumber, deviceName)
        wifiDialog?.showIn(childFragmentManager, dialogTag, this)
    }

    override fun setWifiEnabled(enable: Boolean) {
        viewModel?.loading?.set(enable)
    }

    override fun onRescan() {
        // The !! throws if the fragment is detached when a rescan is asked for.
        if (!PermissionFlowManager.hasLocationPermissions(activity!!)) {
            this.handlerPermission.requestLocationAccess(true)
        } else {
            presenter?.showEmpty()
        }
    }

    override fun onPermissionGranted() {
        presenter?.showEmpty()
    }

    override fun onConfirm() {
        presenter?.showProgress()
    }

    override fun onConfirm2() {
        presenter?.setScanning(true)
    }

    override fun onCancel2() {
        presenter?.showError()
    }

    /**
     * message is a string resource id; when it is null, the progress is hidden with no toast.
     */
    override fun onPermissionDenied(message: Int?) {
        presenter?.hideProgress()
        message?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * This step ignores countdown updates.
     */
    override fun updateCountdown(secondsRemaining: Int, secondsTotal: Int) {
    }

    companion object {

        fun newInstance(stepItem: BaseStepItem): Template30Fragment {
            val fragment = Template30Fragment()
            val args = createArguments(stepItem)
            fragment.arguments = args
            return fragment
        }
    }

}
