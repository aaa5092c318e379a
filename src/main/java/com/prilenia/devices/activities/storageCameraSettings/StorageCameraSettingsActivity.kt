/*
 * Shows the camera storage settings screen in a single-frame layout, titled with the device name
 * passed in the intent or, failing that, a default string. createIntent writes the device id, name
 * and image resource under private keys, and onCreate reads them back under the same keys, so
 * callers should build the intent through createIntent. The storage fragment is added only on
 * first creation, so after recreation the restored fragment stays in place.
 */
package com.prilenia.devices.activities.storageCameraSettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.homeautomation.signature.R
import com.prilenia.messaging.Presenter
import com.prilenia.ui8.base.BaseActivity

class StorageCameraSettingsActivity : BaseActivity<Presenter>() {

    /**
     * No presenter is created for this screen.
     */
    protected override fun createPresenter(): Presenter? {
        return null
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        var stringExtra: String? = this.intent?.extras?.getString(DEVICE_NAME_KEY)
        if (stringExtra == null) {
            stringExtra = this.getString(R.string.ui7_storage_card_title)
        }
        this.title = stringExtra
        this.setContentView(R.layout.single_frame_activity_ui8)
        val deviceId: String? = this.intent?.extras?.getString(DEVICE_ID_KEY)
        // Bundle.getInt gives 0 when the key is absent, so this is null only when the intent has
        // no extras at all.
        val imageResource: Int? = this.intent?.extras?.getInt(IMAGE_RESOURCE_KEY)
        // A non-null bundle means the activity is being recreated and the fragment manager already
        // restored the fragment, so adding it again would stack a duplicate.
        if (bundle == null) {
            this.replaceFragment(
                CameraStorageFragment.Companion.newInstance(deviceId, imageResource),
                TAG_FRAGMENT_STORAGE_CAMERA
            )
        }
    }

    companion object {
        private const val DEVICE_ID_KEY: String = "DEVICE_ID_KEY";
        private const val DEVICE_NAME_KEY: String = "DEVICE_NAME_KEY";
        private const val IMAGE_RESOURCE_KEY: String = "IMAGE_RESOURCE_KEY";
        private const val TAG_FRAGMENT_STORAGE_CAMERA: String = "TAG_FRAGMENT_STORAGE_CAMERA";

        fun createIntent(context: Context, deviceId: String, str: String?, i: Int): Intent {
            val intent = Intent(context, StorageCameraSettingsActivity::class.java)
            intent.putExtra(DEVICE_ID_KEY, deviceId)
            intent.putExtra(DEVICE_NAME_KEY, str)
            intent.putExtra(IMAGE_RESOURCE_KEY, i)
            return intent
        }
    }
}
