/*
 * Opens a screen that takes a rediscover setting id and status from its intent extras and hands
 * them to the view model bound to the layout. When the view model's enabled2 emits, the screen
 * goes back. createIntent writes the extras under the same private keys that onCreate reads, so
 * callers should start the screen through it.
 */
package com.prilenia.ui8.zwavesettings.devicerediscovery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.prilenia.activities.base.InjectableActivity
import com.prilenia.databinding.RediscoverDeviceBinding
import javax.inject.Inject

class RediscoverDeviceActivity : InjectableActivity() {
    /**
     * Assigned in onCreate; being lateinit, any access before that throws.
     */
    lateinit var binding: RediscoverDeviceBinding
    @Inject
    lateinit var viewModelFactory: RediscoverDeviceViewModelProvider
    /**
     * The lazy delegate reads viewModelFactory on first access, so that first access must come
     * after the factory has been injected.
     */
    private val viewModel: RediscoverDeviceViewModel by viewModels {viewModelFactory}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rediscover_device)
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh the
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // A missing extras bundle or a missing key falls back to an empty string, so
        // setRediscoverState always gets non-null values.
        val rediscoverSettingId: String = intent.extras?.getString(REDISCOVER_SETTING_ID_KEY) ?: ""
        val rediscoverSettingStatus: String = intent.extras?.getString(REDISCOVER_SETTING_STATUS_KEY) ?: ""
        viewModel.setRediscoverState(rediscoverSettingId, rediscoverSettingStatus)
        observeViewModel()
    }

    private fun observeViewModel() {
        // The observer ignores the emitted value, so any emission, true or false, closes the
        // screen.
        viewModel.enabled2.observe(
            this as LifecycleOwner,
            Observer<Boolean> { super.onBackPressed() })
    }

    companion object {
        private const val REDISCOVER_SETTING_ID_KEY = "REDISCOVER_SETTING_ID_KEY"
        private const val REDISCOVER_SETTING_STATUS_KEY = "REDISCOVER_SETTING_STATUS_KEY"
        @JvmStatic
        fun createIntent(
            context: Context?,
            rediscoverSettingId: String,
            rediscoverSettingStatus: String
        ): Intent {
            val starter = Intent(context, RediscoverDeviceActivity::class.java)
            starter.putExtra(
                REDISCOVER_SETTING_ID_KEY,
                rediscoverSettingId
            )
            starter.putExtra(
                REDISCOVER_SETTING_STATUS_KEY,
                rediscoverSettingStatus
            )
            return starter
        }
    }
}
