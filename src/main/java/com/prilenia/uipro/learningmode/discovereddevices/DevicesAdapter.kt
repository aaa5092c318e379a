/*
 * Shows a mixed list of discovered-device rows in a RecyclerView, with one data-binding layout per
 * DiscoveredItemType. Each item's type ordinal serves as its view type. onCreateViewHolder turns
 * that ordinal back into the type and inflates the matching layout. onBindViewHolder uses the same
 * mapping to cast both the holder and the item's viewData before handing the data to the binding.
 * List updates arrive through ListAdapter.submitList and are diffed with the callback the caller
 * passes in.
 */
package com.prilenia.uipro.learningmode.discovereddevices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.homeautomation.signature.R
import com.prilenia.databinding.BaseUnknownBinding
import com.prilenia.databinding.BasePageBinding
import com.prilenia.databinding.DiscoveredDeviceBinding
import com.prilenia.databinding.DiscoveredDevicesBinding
import com.prilenia.databinding.TextLabelBinding
import com.prilenia.uipro.learningmode.discovereddevices.model.DeviceItemViewData
import com.prilenia.uipro.learningmode.discovereddevices.model.DiscoveredDevicesItem
import com.prilenia.uipro.learningmode.discovereddevices.model.DiscoveredItemType
import com.prilenia.uipro.learningmode.discovereddevices.model.OnClickAction

class DevicesAdapter(
    diffCallback: DiffUtil.ItemCallback<DiscoveredDevicesItem<*>>
) : ListAdapter<DiscoveredDevicesItem<*>, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * The ordinal round-trips through DiscoveredItemType.values(): an item whose type has ordinal
     * 2 yields view type 2, and values()[2] gives back the same constant, so create and bind
     * always agree on the row kind.
     */
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val discoveredItem = getItem(position)
        // viewData is untyped, so each case assumes its payload: DESCRIPTION needs a String,
        // DEVICE_SECTION a DeviceItemViewData and BUTTON an OnClickAction, and any other payload
        // throws ClassCastException here. LINE and UNKNOWN_DEVICE_SECTION rows fall to the empty
        // branch and show only their inflated layout.
        when (DiscoveredItemType.values()[getItemViewType(position)]) {
            DiscoveredItemType.DESCRIPTION -> (holder as DescriptionViewHolder).binding.setText(discoveredItem.viewData as String)
            DiscoveredItemType.DEVICE_SECTION -> (holder as DeviceViewHolder).binding.setDeviceItem(discoveredItem.viewData as DeviceItemViewData)
            DiscoveredItemType.BUTTON -> (holder as ButtonViewHolder).binding.setViewModel(discoveredItem.viewData as OnClickAction)
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // This when is used as an expression over the enum with no else branch, so a newly added
        // type will not compile until it gets a layout and holder here.
        return when (DiscoveredItemType.values()[viewType]) {
            DiscoveredItemType.DESCRIPTION -> {
                // attachToRoot is false because RecyclerView attaches each returned row to the
                // parent itself.
                val descriptionBinding: TextLabelBinding = DataBindingUtil.inflate(inflater, R.layout.discovered_devices_description_item, parent, false)
                DescriptionViewHolder(descriptionBinding)
            }

            DiscoveredItemType.LINE -> {
                val basePageBinding: BasePageBinding = DataBindingUtil.inflate(inflater, R.layout.discovered_devices_line_item, parent, false)
                LineViewHolder(basePageBinding)
            }

            DiscoveredItemType.DEVICE_SECTION -> {
                val deviceBinding: DiscoveredDevicesBinding = DataBindingUtil.inflate(inflater, R.layout.discovered_devices_item, parent, false)
                DeviceViewHolder(deviceBinding)
            }

            DiscoveredItemType.UNKNOWN_DEVICE_SECTION -> {
                val unknownDeviceBinding: BaseUnknownBinding = DataBindingUtil.inflate(inflater, R.layout.discovered_devices_unknown_item, parent, false)
                UnknownDeviceViewHolder(unknownDeviceBinding)
            }

            DiscoveredItemType.BUTTON -> {
                val buttonBinding: DiscoveredDeviceBinding = DataBindingUtil.inflate(inflater, R.layout.discovered_devices_button_item, parent, false)
                ButtonViewHolder(buttonBinding)
            }
        }
    }

    private inner class DescriptionViewHolder(val binding: TextLabelBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * LineViewHolder and UnknownDeviceViewHolder keep no binding reference, which matches the
     * empty bind step for their types.
     */
    private class LineViewHolder(binding: BasePageBinding) : RecyclerView.ViewHolder(binding.root)
    private class DeviceViewHolder(val binding: DiscoveredDevicesBinding) : RecyclerView.ViewHolder(binding.root)
    private class UnknownDeviceViewHolder(binding: BaseUnknownBinding) : RecyclerView.ViewHolder(binding.root)
    private class ButtonViewHolder(val binding: DiscoveredDeviceBinding) : RecyclerView.ViewHolder(binding.root)
}
