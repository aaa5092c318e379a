/*
 * Hosts the authorization screen for one device. onCreate hands the device from the intent to the
 * view model and binds the layout to it. The activity closes on the view model's close event and
 * shows each non-empty error text as a toast.
 */
package com.prilenia.ui8.authorizecontrol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice
import com.prilenia.databinding.BaseAuthorizeControlBinding
import com.prilenia.support.MessageDisplay

/**
 * Authorizes a cloud-linked device (Honeywell Lyric): the user opens the device's authorization
 * link, then enters the code it gives, which is sent to the device.
 */
class AuthorizeActivity : AppCompatActivity() {

    companion object {
        /**
         * Key shared by createIntent, which stores the device, and onCreate, which reads it back.
         */
        private const val EXTRA_DEVICE = "AUTHORIZE_DEVICE"

        @JvmStatic
        fun createIntent(context: Context, device: HttpDevice?): Intent =
            Intent(context, AuthorizeActivity::class.java).putExtra(EXTRA_DEVICE, device)
    }

    private val viewModel: AuthorizeControlViewModel by viewModels { AuthorizeViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: BaseAuthorizeControlBinding = DataBindingUtil.setContentView(this, R.layout.activity_authorize_control)
        binding.setAuthorizeControl(viewModel)
        binding.lifecycleOwner = this

        // Runs on every creation, including after a configuration change when viewModels returns
        // the kept view model, so the device is handed over again; without the extra, null is
        // passed.
        viewModel.updateDevice(intent.getParcelableExtra(EXTRA_DEVICE))
        viewModel.getCloseEvent().observe(this, Observer { finish() })
        viewModel.getErrorMessage().observe(this, Observer { message ->
            if (!message.isNullOrEmpty()) {
                MessageDisplay.Builder(this).apply {
                    setStyle(MessageDisplay.Style.TOAST)
                    setMessage(message)
                    show()
                }
            }
        })
    }
}
