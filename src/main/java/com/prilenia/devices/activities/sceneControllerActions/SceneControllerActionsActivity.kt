/*
 * Opens the scene-controller actions screen for a device passed as a Parcelable extra: the
 * activity sets its title from the device name and adds the actions fragment on first creation. A
 * missing extra, or one that is not a DeviceWithStaticData, closes the screen. createIntent writes
 * the extra under the key onCreate reads.
 */
package com.prilenia.devices.activities.sceneControllerActions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.homeautomation.signature.R
import com.prilenia.devices.components.VideoDeviceInfo
import com.prilenia.messaging.Presenter
import com.prilenia.ui8.base.BaseActivity
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData

class SceneControllerActionsActivity : BaseActivity<Presenter>() {

    fun setDeviceTitle(deviceWithStaticData: DeviceWithStaticData) = setTitle(deviceWithStaticData.device.name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.single_frame_activity_ui8)
        (intent.extras?.getParcelable(deviceComponentKey) as? DeviceWithStaticData)?.let {
            setDeviceTitle(it)

            // On recreation the fragment is restored by the system, so it is only added on first
            // creation.
            if (savedInstanceState == null) {
                replaceFragment(SceneControllerActionsFragment.companion.newInstance(it), fragmentTag)
            }
        } ?: finish()
    }

    override fun createPresenter(): Presenter? = null

    companion object {
        /**
         * Public, so other code can read or put the device under the same key.
         */
        val deviceComponentKey = "DEVICE_COMPONENT_KEY"
        private val fragmentTag = "TAG_FRAGMENT_SCENE_CONTROLLER"

        fun createIntent(context: Context, pluginDetailsComponent: VideoDeviceInfo): Intent {
            return Intent(context, SceneControllerActionsActivity::class.java).apply {
                // The cast throws ClassCastException when the device is not Parcelable.
                putExtra(deviceComponentKey, pluginDetailsComponent.device as Parcelable)
            }
        }
    }

}
