/*
 * Shows the device discovery step of learning mode and turns view-model events into navigation.
 * onCreate injects the factory, binds the view model, seeds its discoveredDevices list from the
 * launch intent, and then registers observers. Progress and finished events open the next screens
 * with that accumulated list, and a submit event closes this one.
 */
package com.prilenia.uipro.learningmode.devicediscovery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.databinding.DeviceDiscoveryBinding
import com.prilenia.activities.BaseContractActivity
import com.prilenia.ui8.di.holder.ComponentHolder
import com.prilenia.uipro.learningmode.devicediscoveryprogress.DeviceDiscoveryProgressActivity
import com.prilenia.uipro.learningmode.discovereddevices.DiscoveredDevicesActivity
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded
import javax.inject.Inject

class DeviceDiscoveryActivity : BaseContractActivity() {

    private lateinit var binding: DeviceDiscoveryBinding

    @Inject
    lateinit var viewModelFactory: DeviceDiscoveryViewModelFactory

    /**
     * Built lazily through the injected factory on first read. As a ViewModel it outlives
     * configuration changes, which is why the seeding in onCreate checks for an empty list.
     */
    private val viewModel: DeviceDiscoveryViewModel by  viewModels { viewModelFactory }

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
            Intent(context, DeviceDiscoveryActivity::class.java).apply {
                putExtra(TOTAL_DEVICES_KEY, totalDevices)
                putExtra(CURRENT_DEVICE_KEY, currentDevice)
                putExtra(ADDED_DEVICES_KEY, addedDevices)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the first viewModel read below, or reading the lateinit viewModelFactory
        // throws.
        ComponentHolder.getLearningModeInjector().inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_discovery)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Seeds the list, while it is still empty, with devices added before this screen opened.
        // Later screens receive this same accumulated list.
        if (viewModel.discoveredDevices.isEmpty()) {
            // Throws if the extra is absent, so open this screen through createIntent. After
            // recreation the list is already filled, so devices are not added twice.
            viewModel.discoveredDevices.addAll(intent.getParcelableArrayListExtra<DeviceAdded>(ADDED_DEVICES_KEY)!!)
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.submitEvent.observe(this) {
            // Goes through the base class back-press handling, which closes this screen.
            super.onBackPressed()
        }
        viewModel.progressEvent.observe(this) {
            // The pair is read as (total, current): Pair(5, 2) opens the progress screen with 5
            // devices in total and device 2 as the current one.
            startActivity(
                DeviceDiscoveryProgressActivity.Launcher.createIntent(
                    this,
                    it.first,
                    it.second,
                    viewModel.discoveredDevices
                )
            )
        }
        viewModel.finishedEvent.observe(this) {
            startActivity(
                DiscoveredDevicesActivity.Launcher.newIntent(
                    this,
                    viewModel.discoveredDevices
                )
            )
        }
    }
}
