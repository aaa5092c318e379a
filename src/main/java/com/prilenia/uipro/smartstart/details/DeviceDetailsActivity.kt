/*
 * Shows one SmartStartDevice's details. onCreate inflates a data-bound layout, gives the binding
 * the view model, and passes the device from the launching intent to that view model. It then
 * closes the screen whenever the view model's toggleClickEvent emits. Build the launching intent
 * with createIntent so the device sits under the key onCreate reads.
 */
package com.prilenia.uipro.smartstart.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.prilenia.databinding.SmartStartDetailsBinding
import com.prilenia.activities.base.InjectableActivity
import com.lordemex.data.ezlo.hub.nma.models.pojo.SmartStartDevice
import javax.inject.Inject

class DeviceDetailsActivity : InjectableActivity() {

    @Inject
    lateinit var viewModelFactory: DeviceDetailsViewModelProvider

    /**
     * Created lazily, so viewModelFactory is first read when onCreate touches viewModel and must
     * be injected by then.
     */
    private val viewModel by viewModels<DeviceDetailsViewModel> { viewModelFactory }

    private lateinit var binding: SmartStartDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.smart_start_device_details_activity
        )
        // Without a lifecycle owner, LiveData used in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // bindDevice casts with `as`, so a missing extra or a value of another type throws here.
        bindDevice(intent?.extras?.get(EXTRA_DEVICE_KEY))

        observeFinishEvent()
    }

    private fun observeFinishEvent() {
        // Every emission runs the default back handling, which normally finishes this activity.
        viewModel.toggleClickEvent.observe(this, Observer { super.onBackPressed() })
    }

    private fun bindDevice(device: Any?) {
        viewModel.bindDevice(device as SmartStartDevice)
    }

    companion object {
        private const val EXTRA_DEVICE_KEY = "DEVICE_KEY"

        fun createIntent(context: Context?, smartStartDevice: SmartStartDevice): Intent {
            return Intent(context, DeviceDetailsActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_KEY, smartStartDevice)
            }
        }
    }
}
