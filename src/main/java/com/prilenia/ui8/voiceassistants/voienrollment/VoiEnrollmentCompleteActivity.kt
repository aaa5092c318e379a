/*
 * Shows a confirmation that an app was linked, using the app name passed in the intent. The
 * activity passes itself to a VoiceEnrollmentPresenter and binds that presenter as the layout's
 * model. Within this class, the screen closes only when onEnrollmentComplete is called.
 */
package com.prilenia.ui8.voiceassistants.voienrollment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.R.id
import com.prilenia.databinding.VoiEnrollmentCompleteBinding
import com.prilenia.ui8.base.BaseActivity

class VoiEnrollmentCompleteActivity : BaseActivity<VoiceEnrollmentView>(),
    VoiceEnrollmentNavigator {
    companion object {
        private const val APP_NAME_KEY: String = "APP_NAME_KEY"

        fun createIntent(
            context: Context?,
            appName: String
        ): Intent {
            val intent = Intent(context, VoiEnrollmentCompleteActivity::class.java)
            intent.putExtra(APP_NAME_KEY, appName)
            return intent
        }
    }

    override fun onEnrollmentComplete() {
        finish()
    }

    /**
     * Back does not close the screen here; it calls presenter.loadDevices() instead.
     */
    override fun onBackPressed() {
        presenter.loadDevices()
    }

    override fun createPresenter(): VoiceEnrollmentView? {
        return VoiceEnrollmentPresenter(this)
    }

    fun initViews() {
        if (intent == null) {
            return
        }

        // For an appName of "Kitchen", the message reads "Kitchen linked!".
        val successMessage = intent.getStringExtra(APP_NAME_KEY) + " linked!"

        val messageText = findViewById<TextView>(id.successTextView)
        messageText!!.text = successMessage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<VoiEnrollmentCompleteBinding>(
                this,
                R.layout.activity_voi_enrollment_complete
            )
        binding.setModel(presenter)
        // Runs after setContentView, because findViewById needs the inflated layout.
        initViews()
    }
}
