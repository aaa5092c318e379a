/*
 * Shows an RGB setting as a square swatch and hands back the colour string kept in the view model
 * as the setting's value. setupViews must run first: it starts observing the view model's colour,
 * then seeds it from the setting, so the swatch paints from that seed and repaints on any later
 * change.
 */
package com.prilenia.ui8.zwavesettings.parametercolor

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.prilenia.ui8.zwavesettings.parametergeneralview.ValueHolder
import com.prilenia.ui8.zwavesettings.viewmodels.ParameterViewFactory
import com.prilenia.viewmodel.activity.ViewModelDelegate
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting

/**
 * Shows the colour of an RGB setting as a swatch. The colour string lives in
 * ColorPickerViewModel and is the value handed out.
 */
class ParameterRgbView constructor(context: Context,
                                   attrs: AttributeSet? = null,
                                   defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), ValueHolder {

    private val viewModelDelegate = ViewModelDelegate(
        context,
        ColorPickerViewModel::class.java,
        ParameterViewFactory()
    )
    /**
     * Resolved on first use, so the context must be a LifecycleOwner by the time setupViews
     * observes; otherwise this throws.
     */
    private val lifecycleOwner by lazy { context as? LifecycleOwner ?: throw RuntimeException("LifecycleOwner not found") }
    private val swatch = View(context)

    init {
        // 48 density-independent pixels turned into physical pixels, e.g. 96 px at density 2.0.
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(swatch, LayoutParams(size, size))
    }

    fun getViewModel(): ColorPickerViewModel {
        return viewModelDelegate.viewModel
    }

    override fun getValue(): Any? {
        // Returns the stored string as it was set, whether or not the swatch could parse it.
        return getViewModel().getColor().value
    }

    fun setupViews(deviceSetting: DeviceSetting) {
        getViewModel().getColor().observe(lifecycleOwner) { color ->
            // A colour string Color cannot parse leaves the swatch as it was.
            runCatching { Color.parseColor(color) }.onSuccess(swatch::setBackgroundColor)
        }
        getViewModel().setColor(deviceSetting.value?.toString())
    }
}
