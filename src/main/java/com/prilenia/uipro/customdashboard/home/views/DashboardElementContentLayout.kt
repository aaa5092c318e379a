/*
 * Fills a frame with one of three item layouts, chosen by the type of the element's data, and
 * binds the element's view data as that layout's view model. The device, scene and camera layouts
 * are inflated straight into this frame; data of any other type leaves it empty.
 */
package com.prilenia.uipro.customdashboard.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.homeautomation.signature.R
import com.prilenia.databinding.CameraItemBinding
import com.prilenia.databinding.DashboardDeviceItemBinding
import com.prilenia.databinding.DashboardSceneItemLayoutBinding
import com.prilenia.uipro.customdashboard.home.model.DashboardElementContent
import com.prilenia.uipro.dashboard.sections.cameras.CameraViewData
import com.prilenia.uipro.dashboard.sections.devices.DeviceItem
import com.prilenia.uipro.dashboard.sections.scenes.DashboardSceneViewData
import com.lordemex.domain.useCases.dashboard.custom.layout.DeviceElement
import com.lordemex.domain.useCases.dashboard.custom.layout.SceneElement
import com.lordemex.domain.useCases.dashboard.custom.layout.StaticDeviceElement

class DashboardElementContentLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr : Int = 0
) : FrameLayout(context, attrs, defStyleAttr)  {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The dimension is turned into whole pixels by truncation and is applied only to the device
     * layout.
     */
    private val padding = context.resources.getDimension(R.dimen.default_padding_ui8).toInt()

    private fun bindContent(dashboardElementContent: DashboardElementContent<*>) {
        // viewData must be of the class cast in its branch, or the cast throws ClassCastException.
        // Each branch attaches the inflated layout to this frame.
        when (dashboardElementContent.dashboardElement.data) {
            is StaticDeviceElement -> {
                DashboardDeviceItemBinding.inflate(inflater, this, true).apply {
                    val viewModel = dashboardElementContent.viewData as DeviceItem
                    this.setSectionItemViewModel(viewModel)
                    this.root.setPadding(padding, padding, padding, padding)
                }
            }
            is SceneElement ->  {
                DashboardSceneItemLayoutBinding.inflate(inflater, this, true).apply {
                    val viewModel = dashboardElementContent.viewData as DashboardSceneViewData
                    this.setViewModel(viewModel)
                }
            }
            is DeviceElement ->  {
                CameraItemBinding.inflate(inflater, this, true).apply {
                    val viewModel = dashboardElementContent.viewData as CameraViewData
                    this.setViewModel(viewModel)
                }
            }
        }
    }

    /**
     * Existing children are not removed, so each call adds one more layout on top of the earlier
     * ones.
     */
    fun setContent(content: DashboardElementContent<*>) {
        bindContent(content)
    }
}
