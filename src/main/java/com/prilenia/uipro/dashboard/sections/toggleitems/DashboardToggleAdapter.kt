/*
 * Shows a flat list of header rows and toggle rows in a RecyclerView, where each row's view type
 * is its item type's ordinal. onCreateViewHolder inflates a header or an item binding for that
 * type. onBindViewHolder sets the binding's view data, and for items bindItemIcons then shows a
 * scene icon, a thermostat temperature or a device icon. A tap on an item row flips the selection
 * held in the row's view data object itself, so the adapter keeps no selection state of its own.
 * List updates go through ListAdapter using the diff callback passed in.
 */
package com.prilenia.uipro.dashboard.sections.toggleitems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.homeautomation.signature.R
import com.prilenia.databinding.DashboardToggleItemBinding
import com.prilenia.databinding.ToggleItemsBinding
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.devices.components.DeviceSnapshot

class DashboardToggleAdapter(itemDiffCallback: DiffUtil.ItemCallback<DashboardDialogItem<*>>) :
        ListAdapter<DashboardDialogItem<*>, RecyclerView.ViewHolder>(itemDiffCallback) {

    inner class HeaderViewHolder(val binding: ToggleItemsBinding) :
            RecyclerView.ViewHolder(binding.root)

    inner class ItemViewHolder(val binding: DashboardToggleItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        init {
            // Tapping a row flips its selection state
            binding.root.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or not yet laid out,
                // and getItem(-1) would throw, so the tap is ignored then.
                val index = adapterPosition
                if (index == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(index)
                val data = item.viewData as DashboardToggleItemViewData
                // Both the plain flag and the observable are set. collectSelectedNames in the view
                // model filters on the plain flag, while the binding watches the observable, so
                // each needs the new value.
                val isSelected = !data.selected
                data.selected = isSelected
                data.selectedObservable.set(isSelected)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal is the view type, so onCreateViewHolder and onBindViewHolder compare
        // against HEADER.ordinal and ITEM.ordinal to stay consistent with it.
        return getItem(position).type.ordinal
    }

    /**
     * A scene takes priority over a device. If neither the component nor its device is present,
     * the method returns without touching visibility, so a recycled holder keeps whatever icons it
     * showed before.
     */
    private fun bindItemIcons(data: DashboardToggleItemViewData, binding: DashboardToggleItemBinding) {
        val sceneData = data.component?.httpSceneData

        if (sceneData != null) {
            val sceneIcon = DeviceViewHelper.getSceneIcon(sceneData.scene)
            // Holders are recycled, so the thermostat views are hidden explicitly before the scene
            // icon is shown.
            binding.thermostatIv.visibility = View.INVISIBLE
            binding.thermostatTv.visibility = View.INVISIBLE
            binding.iconIv.visibility = View.VISIBLE
            binding.iconIv.setImageResource(sceneIcon)
        } else {

            val staticData = data.component?.device ?: return
            val deviceItemComponent = DeviceSnapshot(staticData)

            // All three views are hidden first, and each branch below then re-shows only the view
            // it fills.
            binding.iconIv.visibility = View.INVISIBLE
            binding.thermostatIv.visibility = View.INVISIBLE
            binding.thermostatTv.visibility = View.INVISIBLE

            if (DeviceViewHelper.isThermostatDevice(staticData)) {
                binding.thermostatTv.visibility = View.VISIBLE
                DeviceViewHelper.bindThermostatTemperature(
                    staticData,
                    binding.thermostatTv,
                    deviceItemComponent.temperatureText,
                    deviceItemComponent.capabilityLevel,
                    binding.thermostatIv
                )
            } else {
                DeviceViewHelper.bindDeviceIcon(
                    staticData, deviceItemComponent.icons, binding.iconIv, deviceItemComponent.capabilityLevel
                )
            }
        }


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The branch follows the holder's view type rather than the item's type. A type that is
        // neither HEADER nor ITEM binds nothing.
        if (holder.itemViewType == ToggleItemType.HEADER.ordinal) {
            val headerHolder = holder as HeaderViewHolder
            headerHolder.binding.viewModel = item.viewData as DeviceHeaderViewData
        } else if (holder.itemViewType == ToggleItemType.ITEM.ordinal) {
            val itemHolder = holder as ItemViewHolder
            val binding = itemHolder.binding

            binding.viewData = item.viewData as DashboardToggleItemViewData
            bindItemIcons(item.viewData as DashboardToggleItemViewData, itemHolder.binding)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than HEADER gets the toggle item layout.
        if (viewType == ToggleItemType.HEADER.ordinal) {
            val binding = DataBindingUtil
                    .inflate<ToggleItemsBinding>(inflater, R.layout.device_header_item, parent, false)
            return HeaderViewHolder(binding)
        } else {
            val binding = DataBindingUtil
                    .inflate<DashboardToggleItemBinding>(inflater, R.layout.dashboard_toggle_item, parent, false)
            return ItemViewHolder(binding)
        }
    }
}
