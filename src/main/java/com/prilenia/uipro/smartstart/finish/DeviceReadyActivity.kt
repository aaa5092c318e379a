/*
 * Shows the final ready screen. It reads a DevicesReadyData from the intent and refuses to start
 * without it. It then binds the view model to the layout and seeds it with that data. Finally it
 * observes the view model: each navigation intent is started as a new activity, and each message
 * is shown as a toast.
 */
package com.prilenia.uipro.smartstart.finish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.databinding.SmartStartFinishBinding
import com.prilenia.support.MessageDisplay
import com.prilenia.activities.base.InjectableActivity
import javax.inject.Inject

class DeviceReadyActivity : InjectableActivity() {

    @Inject
    lateinit var viewModelFactory: DeviceReadyViewModelProvider

    private val viewModel by viewModels<DeviceReadyViewModel> { viewModelFactory }

    private lateinit var binding: SmartStartFinishBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated only when data is present. Otherwise onCreate throws
        // IllegalArgumentException before any view is set.
        getDataIn()?.let {
            binding = DataBindingUtil.setContentView(this, R.layout.device_ready_activity)
            binding.run {
                lifecycleOwner = this@DeviceReadyActivity
                setFinishItem(this@DeviceReadyActivity.viewModel)
            }
            viewModel.setReadyData(it)
            observeEvents()
        } ?: throw IllegalArgumentException("Data is required")
    }

    /**
     * Returns null when the intent has no extra under EXTRA_IN_DATA.
     */
    private fun getDataIn() = intent.getParcelableExtra<DevicesReadyData>(EXTRA_IN_DATA)

    private fun observeEvents() {
        viewModel.apply {
            // The emitted intent is started as is, and this activity stays on the back stack.
            navigationIntent.observe(this@DeviceReadyActivity) {
                startActivity(it)
            }
            // Every message builds a new MessageDisplay, so repeated messages show repeated
            // toasts.
            messages.observe(this@DeviceReadyActivity) { message ->
                MessageDisplay.Builder(this@DeviceReadyActivity).apply {
                    setStyle(MessageDisplay.Style.TOAST)
                    setMessage(message)
                    show()
                }
            }
        }
    }

    companion object {
        private const val EXTRA_IN_DATA = "IN_DATA_KEY"

        fun createIntent(context: Context?, inData: DevicesReadyData): Intent {
            return Intent(context, DeviceReadyActivity::class.java).apply {
                // This key must match the one getDataIn reads, or the screen throws on start.
                putExtra(EXTRA_IN_DATA, inData)
            }
        }
    }

}
