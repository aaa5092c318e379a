/*
 * Opens a single-fragment screen whose title comes from an optional device name in the intent and
 * which, on first creation, hosts a reset-camera fragment built from an image resource id.
 * newIntent writes the extras that onCreate and loadDeviceTitle read back under the same keys.
 */
package com.prilenia.devices.activities.resetCameraSettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.homeautomation.signature.R
import com.prilenia.messaging.Presenter
import com.prilenia.ui8.base.BaseActivity

class ResetCameraSettingsActivity : BaseActivity<Presenter>() {

    /**
     * newIntent leaves the name out when it is null, so such an intent keeps the default title.
     */
    fun loadDeviceTitle() {
        intent.extras?.getString(DEVICE_NAME_KEY)?.let {
            setTitle(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.single_frame_activity_ui8)
        // The title is read again after every recreation, because only the fragment, not the
        // title, is restored by the system.
        loadDeviceTitle()

        // A restored state already holds the fragment, so replacing it again would only rebuild it
        // and drop its restored state.
        if (savedInstanceState == null) {
            // Bundle.getInt returns 0 for a missing key, so the exception is only reached when the
            // intent carries no extras at all.
            intent.extras?.getInt(IMAGE_RESOURCE_KEY)?.let {
                replaceFragment(ResetCameraSettingsFragment.companion.newInstance(it), TAG_FRAGMENT_RESET_CAMERA)
            } ?: throw IllegalArgumentException("DeviceWithStaticData can't be null")
        }
    }

    /**
     * The screen works without a presenter and gives BaseActivity null.
     */
    override fun createPresenter(): Presenter? {
        return null
    }

    companion object {
        private const val DEVICE_NAME_KEY = "DEVICE_NAME_KEY"
        private const val IMAGE_RESOURCE_KEY = "IMAGE_RESOURCE_KEY"
        private const val TAG_FRAGMENT_RESET_CAMERA = "TAG_FRAGMENT_RESET_CAMERA"

        fun newIntent(context: Context, deviceName: String?, imageResId: Int): Intent {
            return Intent(context, ResetCameraSettingsActivity::class.java).apply {
                // A null name is not stored, so loadDeviceTitle keeps the default title for this intent.
                deviceName?.let { name -> putExtra(DEVICE_NAME_KEY, name) }
                putExtra(IMAGE_RESOURCE_KEY, imageResId)
            }
        }
    }
}
