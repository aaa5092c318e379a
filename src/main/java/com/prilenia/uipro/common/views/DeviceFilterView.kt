package com.prilenia.uipro.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.R.styleable
import com.prilenia.databinding.DeviceFilterLayoutBinding
import com.prilenia.cards.types.DisplayMode

/**
 * Lets the user choose how devices are shown: as a list, by room or by type.
 * The chosen mode is passed to [filterClickListener].
 *
 * The first attribute of the DeviceFilterView styleable tells whether the list
 * filter option is shown; it is shown by default.
 */
class DeviceFilterView : FrameLayout {

    var filterClickListener: SelectionListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr){
        val binding: DeviceFilterLayoutBinding = DataBindingUtil
            .inflate(LayoutInflater.from(context), R.layout.device_filter_layout, this, true)

        context.obtainStyledAttributes(attrs, styleable.DeviceFilterView).apply {
            // Defaults to true when the attribute is absent. The value is read before recycle, so
            // using it afterwards is fine.
            val showDisplayList = getBoolean(0, true)
            recycle()
            showFilterList(showDisplayList, binding)
        }

        // Any unrecognised id falls back to ROOM. The listener is notified on every change if one
        // is set.
        binding.optionGroup.setOnCheckedChangeListener { _, checkedId ->

            val selectedMode = when (checkedId) {
                R.id.filter_by_list_btn -> DisplayMode.LIST
                R.id.filter_by_room_btn -> DisplayMode.ROOM
                R.id.filter_by_type_btn -> DisplayMode.TYPE
                else                    -> DisplayMode.ROOM
            }

            filterClickListener?.onSelectionChanged(selectedMode)
        }
    }

    /**
     * This only makes the list button and its separator visible. When false, their visibility is
     * left as the layout sets it.
     */
    private fun showFilterList(visible: Boolean, binding: DeviceFilterLayoutBinding){
        if(visible){
            binding.filterByListBtn.visibility = View.VISIBLE
            binding.filterByListSeparator.visibility = View.VISIBLE
        }
    }
}
