/*
 * Hosts the learning-mode list of newly discovered devices. It reads the added devices from its
 * launch intent, hands them to the view model and feeds the view model's item list into a
 * DevicesAdapter. View-model events then drive navigation: going back, opening setup for a
 * selected device, or opening the dashboard.
 */
package com.prilenia.uipro.learningmode.discovereddevices

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.prilenia.databinding.ActivityDiscoveredDevicesBinding
import com.prilenia.activities.base.InjectableActivity
import com.prilenia.uipro.dashboard.utils.DashboardNavigator
import com.prilenia.uipro.learningmode.secondarydevicesetup.DeviceSetupActivity
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded
import java.util.ArrayList
import javax.inject.Inject

class DiscoveredDevicesActivity : InjectableActivity() {
    @Inject
    lateinit var viewModelFactory: DiscoveredDevicesViewModelFactory

    companion object Launcher {
        @JvmStatic
        fun newIntent(context: Context?, addedDevices: ArrayList<DeviceAdded>): Intent {
            val intent = Intent(context, DiscoveredDevicesActivity::class.java)
            intent.apply {
                putExtra("ADDED_DEVICES_KEY", addedDevices)
            }
            return intent
        }
    }

    private lateinit var binding: ActivityDiscoveredDevicesBinding
    /**
     * The view model is created lazily on first access, so viewModelFactory must already be
     * injected by then.
     */
    private val viewModel: DiscoveredDevicesViewModel by viewModels { viewModelFactory }
    private lateinit var adapter: DevicesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_discovered_devices)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        initViews()
    }

    private fun initViews() {
        // Filling the list only when it is empty keeps a retained view model from getting the
        // devices twice after recreation. A launch without the extra makes the !! throw.
        if (viewModel.discoveredDevices.isEmpty()) {
            viewModel.discoveredDevices.addAll(intent.getParcelableArrayListExtra<DeviceAdded>("ADDED_DEVICES_KEY")!!)
        }

        adapter = DevicesAdapter(viewModel.diffCallback)
        binding.itemsRV.adapter = adapter
        // The observers attach after refreshItems, but LiveData hands its latest value to a new
        // observer once the activity is started, so the first list still reaches the adapter.
        viewModel.refreshItems()

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.viewClickEvent.observe(this, Observer {
            super.onBackPressed()
        })

        viewModel.discoveredItems.observe(this, Observer {
            adapter.submitList(it)
        })

        viewModel.selectedItem.observe(this, Observer {
            startActivity(DeviceSetupActivity.createIntent(this, it.deviceName))
        })

        viewModel.buttonClickEvent.observe(this, Observer {
            startActivity(Intent(this, DashboardNavigator.getDashboardActivityClass(this)))
        })
    }
}
