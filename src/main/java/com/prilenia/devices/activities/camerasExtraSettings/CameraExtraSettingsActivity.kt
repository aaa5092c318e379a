/*
 * Shows extra settings for one camera device passed in through the launch intent. It sets the
 * title from the device name and wires the back button to finish. It then adds
 * CameraExtraSettingsFragment for the same device. The intent must come from createIntent, because
 * onCreate fails without the extra.
 */
package com.prilenia.devices.activities.camerasExtraSettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.homeautomation.signature.R
import com.prilenia.activities.BaseContractActivity
import com.prilenia.base.views.BoldTextView
import com.prilenia.base.views.RegularTextView
import com.prilenia.devices.components.VideoDeviceInfo
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData

class CameraExtraSettingsActivity : BaseContractActivity() {

    companion object {
        val deviceComponentKey = "DEVICE_COMPONENT_KEY"

        fun createIntent(context: Context, pluginDetailsComponent: VideoDeviceInfo): Intent {
            val intent = Intent(context, CameraExtraSettingsActivity::class.java)
            // onCreate reads this extra back as DeviceWithStaticData under the same key.
            intent.putExtra(deviceComponentKey, pluginDetailsComponent.getDevice() as Parcelable)
            return intent
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The animation only follows system back. The on-screen back button calls finish()
        // directly and does not get it.
        overridePendingTransition(R.anim.anim_from_right, R.anim.anim_to_left)
    }

    fun bindDevice(deviceWithStaticData: DeviceWithStaticData) {
        // This must run after setContentView, because the !! throws if the views are not found.
        findViewById<BoldTextView>(R.id.titleTextView)!!.text = deviceWithStaticData.device.name
        findViewById<RegularTextView>(R.id.backButton)!!.setOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_extra_settings)

        // A missing extra throws IllegalArgumentException, which stops the activity from
        // launching.
        val deviceWithStaticData: DeviceWithStaticData =
                intent.extras?.getParcelable<DeviceWithStaticData>(deviceComponentKey)
                        ?: throw IllegalArgumentException("DeviceWithStaticData can't be null")
        bindDevice(deviceWithStaticData)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.containerLayout,
                CameraExtraSettingsFragment.Companion.newInstance(deviceWithStaticData))
        transaction.commit()
    }
}
