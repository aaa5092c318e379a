/*
 * Shows discovery progress in learning mode and reacts to three view-model events. onCreate
 * injects and binds the view model. loadIntentExtras then seeds the discoveredDevices list and the
 * progress text from the launch intent, and only after that are the observers registered. A
 * finished event opens the discovered-devices list and a submit event closes the screen. The
 * completion flag drives a retry dialog: true shows it, false dismisses it, and the dialog itself
 * writes false back.
 */
package com.prilenia.uipro.learningmode.devicediscoveryprogress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.databinding.DeviceDiscoveryProgressBinding
import com.prilenia.activities.BaseContractActivity
import com.prilenia.ui.callbacks.ConfirmDialogListener
import com.prilenia.ui8.di.holder.ComponentHolder
import com.prilenia.uipro.learningmode.discovereddevices.DiscoveredDevicesActivity
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded
import javax.inject.Inject

class DeviceDiscoveryProgressActivity : BaseContractActivity() {

    private lateinit var binding: DeviceDiscoveryProgressBinding

    /**
     * Holds the last error dialog shown, so that a false completion value can dismiss it. It stays
     * null until the first true value arrives.
     */
    private var dialog: ConfirmDialog? = null

    @Inject
    lateinit var viewModelFactory: DeviceDiscoveryProgressViewModelFactory

    private val viewModel: DeviceDiscoveryProgressViewModel by  viewModels { viewModelFactory }

    companion object Launcher {
        private const val TOTAL_DEVICES_KEY = "TOTAL_DEVICES_KEY"
        private const val CURRENT_DEVICE_KEY = "CURRENT_DEVICE_KEY"
        private const val ADDED_DEVICES_KEY = "ADDED_DEVICES_KEY"

        @JvmStatic
        fun createIntent(
            context: Context?,
            totalDevices: Int,
            currentDevice: Int,
            addedDevices: ArrayList<DeviceAdded>
        ): Intent =
            Intent(context, DeviceDiscoveryProgressActivity::class.java).apply {
                putExtra(TOTAL_DEVICES_KEY, totalDevices)
                putExtra(CURRENT_DEVICE_KEY, currentDevice)
                putExtra(ADDED_DEVICES_KEY, addedDevices)
            }
    }

    /**
     * Confirm (Retry) and dismiss both call setCompletion(false), so any way out of the dialog
     * clears the error flag. That false value reaches the completion observer, which then
     * dismisses the dialog.
     */
    private fun showFinalizeErrorDialog() {
        dialog = ConfirmDialog(this).apply {
            show()
            setTitleMessageAndButton(
                getString(R.string.ui8_trouble_finalizing_device_discovery),
                getString(R.string.ui8_trouble_finalizing_setup_description),
                getString(R.string.kRetry)
            )
            setConfirmListener(object : ConfirmDialogListener {
                override fun confirmAction() {
                    viewModel.setCompletion(false)
                }
            })
            setOnDismissListener {
                viewModel.setCompletion(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, since the factory has to be set before viewModel is
        // first read at setViewModel below.
        ComponentHolder.getLearningModeInjector().inject(this)
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_device_discovery_progress)

        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        loadIntentExtras()

        observeViewModel()
    }

    fun loadIntentExtras() {
        // Appends the devices carried over from the previous screen while the list is still empty,
        // so they are forwarded to the results screen on finish.
        if (viewModel.discoveredDevices.isEmpty()) {
            // Throws if the extra is absent, so launch this screen through createIntent.
            viewModel.discoveredDevices.addAll(intent.getParcelableArrayListExtra<DeviceAdded>(ADDED_DEVICES_KEY)!!)
        }

        // Missing extras default to 0. Total 5 and current 2 reach updateDiscoveredText as (5, 2),
        // with the total first.
        val totalDevices = intent.getIntExtra(TOTAL_DEVICES_KEY, 0)
        val currentDevice = intent.getIntExtra(CURRENT_DEVICE_KEY, 0)
        viewModel.updateDiscoveredText(totalDevices, currentDevice)
    }

    private fun observeViewModel() {
        viewModel.submitEvent.observe(this) {
            super.onBackPressed()
        }
        viewModel.finishedEvent.observe(this) {
            startActivity(
                DiscoveredDevicesActivity.Launcher.newIntent(
                    this,
                    viewModel.discoveredDevices
                )
            )
        }
        viewModel.completion.observe(this) {
            if (it) {
                showFinalizeErrorDialog()
            } else {
                // The ?. skips the call when no dialog has been shown yet, for example when the
                // first value received is false.
                dialog?.dismiss()
            }
        }
    }
}
