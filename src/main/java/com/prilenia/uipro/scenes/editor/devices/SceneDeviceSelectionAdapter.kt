/*
 * Shows a scene editor's device-choice list in a RecyclerView, mixing header rows with device
 * rows. ListAdapter diffs each submitted list of SceneDeviceSelectionItem with the injected
 * callback. Each item's type selects its row: type 0 gets a header layout, and any other type gets
 * the device layout. onBindViewHolder casts the item's viewData to the matching kind. Device rows
 * show either a thermostat temperature or an icon, and tapping one passes its SceneDeviceViewData
 * to onDeviceClick.
 */
package com.prilenia.uipro.scenes.editor.devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.homeautomation.signature.R
import com.prilenia.databinding.SceneDeviceSelectionRedirectItemBinding
import com.prilenia.databinding.ToggleItemsBinding
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.devices.components.DeviceSnapshot
import com.prilenia.uipro.dashboard.sections.toggleitems.DeviceHeaderViewData
import com.prilenia.uipro.dashboard.sections.toggleitems.ToggleItemType
import com.prilenia.uipro.scenes.editor.devices.data.SceneDeviceSelectionItem
import com.prilenia.uipro.scenes.editor.devices.data.SceneDeviceSelectionScope
import com.prilenia.uipro.scenes.editor.devices.data.SceneDeviceViewData

class SceneDeviceSelectionAdapter(
    itemDiffCallback: DiffUtil.ItemCallback<SceneDeviceSelectionItem<*>>,
    deviceScope: SceneDeviceSelectionScope,
    onRedirectClick: ((SceneDeviceViewData) -> Unit)?,
    private val onDeviceClick: ((SceneDeviceViewData) -> Unit)?
) : ListAdapter<SceneDeviceSelectionItem<*>, RecyclerView.ViewHolder>(itemDiffCallback) {

    /**
     * Hides all three views first so a recycled row keeps none of its previous device's state. For
     * thermostats it reveals only the text view and hands the pulse view to DeviceViewHelper. For
     * other devices the helper binds the icon.
     */
    private fun bindDeviceItem(
        deviceItem: SceneDeviceViewData,
        iconImageView: ImageView,
        pulseIV: ImageView,
        thermostatTV: TextView
    ) {
        // The snapshot supplies the temperature text, icons and capability level passed to the
        // helpers below.
        val component = DeviceSnapshot(deviceItem.device)
        iconImageView.visibility = View.INVISIBLE
        pulseIV.visibility = View.INVISIBLE
        thermostatTV.visibility = View.INVISIBLE
        if (DeviceViewHelper.isThermostatDevice(deviceItem.device)) {
            thermostatTV.visibility = View.VISIBLE
            DeviceViewHelper.bindThermostatTemperature(
                deviceItem.device,
                thermostatTV,
                component.temperatureText,
                component.capabilityLevel,
                pulseIV
            )
        } else {
            DeviceViewHelper.bindDeviceIcon(
                deviceItem.device,
                component.icons,
                iconImageView,
                component.capabilityLevel
            )
        }
    }

    /**
     * Returns the item's own type unchanged, so it must agree with the 0 and ITEM.ordinal checks
     * in the create and bind methods.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // View type 0 is the header row
        if (holder.itemViewType == 0) {
            val itemBinding = (holder as HeaderViewHolder).binding
            // Header items must carry DeviceHeaderViewData; any other viewData makes this cast
            // throw ClassCastException.
            val headerViewData = item.viewData as DeviceHeaderViewData
            itemBinding.viewModel = headerViewData
        } else if (holder.itemViewType == ToggleItemType.ITEM.ordinal) {
            val redirectItemBinding = holder as RedirectViewHolder
            val deviceItem = item.viewData as SceneDeviceViewData
            redirectItemBinding.bind(deviceItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only type 0 gets a header holder; every other view type falls through to a
        // RedirectViewHolder.
        if (viewType == 0) {
            val binding = DataBindingUtil.inflate<ToggleItemsBinding>(
                inflater,
                R.layout.device_header_item,
                parent,
                false
            )
            return HeaderViewHolder(binding)
        }

        val binding = DataBindingUtil.inflate<SceneDeviceSelectionRedirectItemBinding>(
            inflater,
            R.layout.scene_device_selection_redirect_item,
            parent,
            false
        )
        return RedirectViewHolder(binding)
    }

    inner class HeaderViewHolder(val binding: ToggleItemsBinding) : RecyclerView.ViewHolder(binding.root)

    inner class RedirectViewHolder(private val binding: SceneDeviceSelectionRedirectItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            // The listener is attached once per holder rather than on each bind, so the row's item
            // is looked up by position at click time.
            binding.root.setOnClickListener(this)
        }

        fun bind(viewData: SceneDeviceViewData) {
            binding.viewModel = viewData
            bindDeviceItem(viewData, binding.iconIV, binding.thermostatIV, binding.thermostatTV)
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            // The position is NO_POSITION while the holder is being removed or the list is
            // mid-update, and such taps are ignored.
            if (position == RecyclerView.NO_POSITION) return
            val item = getItem(position)
            val header = item.viewData as SceneDeviceViewData
            // Does nothing when no click callback was supplied.
            onDeviceClick?.invoke(header)
        }
    }
}
