/*
 * Makes this whole layout open the scene controller actions screen for the given VideoDeviceInfo,
 * with a slide transition.
 */
package com.prilenia.devices.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.homeautomation.signature.R
import com.prilenia.devices.activities.sceneControllerActions.SceneControllerActionsActivity
import com.prilenia.devices.components.VideoDeviceInfo

class DeviceSceneControllerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    fun setupValues(h: VideoDeviceInfo) {
        // The listener is set on the layout itself rather than on a child looked up by id, so any
        // tap on it counts; a repeat call replaces the listener.
        setOnClickListener {
            context.startActivity(
                SceneControllerActionsActivity.createIntent(context, h)
            )
            (context as Activity?)?.overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right)
        }
    }
}
