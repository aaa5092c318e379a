/*
 * Filters a list of device groups by search text through Android's Filter machinery. updateDevices
 * replaces the stored groups while holding a lock on that list, and performFiltering takes a copy
 * of them under the same lock. It then keeps only the devices whose keyword score against the
 * query tokens is above 0.1, and drops any group that ends up with no devices. publishResults
 * passes the resulting list to the listener, or an empty list when there are no values.
 */
package com.prilenia.devicehelpers

import android.text.TextUtils
import android.widget.Filter
import com.prilenia.devices.components.DeviceGroup
import com.prilenia.ui.callbacks.DeviceListListener
import com.prilenia.ui8.utils.search.KeywordMatcher
import java.util.Locale

class DeviceGroupFilter(private val searchable: DeviceListListener) : Filter() {

    private val devices = ArrayList<DeviceGroup>()

    fun updateDevices(devicesGroupList: List<DeviceGroup>) {
        synchronized(devices) {
            devices.clear()
            devices.addAll(devicesGroupList)
        }
    }

    override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
        // Each group is rebuilt as a new DeviceGroup, so the pruning below assigns filtered device
        // lists to these copies and leaves the stored groups untouched.
        val copy: MutableList<DeviceGroup> = synchronized(devices) { devices.map { deviceGroup ->
            DeviceGroup(
                deviceGroup.label,
                deviceGroup.groupId,
                deviceGroup.name).apply {
                devices = deviceGroup.devices
            }
        } }.toMutableList()
        // A null-free but empty constraint skips filtering, so every group is returned with all
        // its devices.
        if (!TextUtils.isEmpty(constraint)) {
            val lowercaseText = constraint.toString().lowercase(Locale.getDefault())
            if (lowercaseText.isNotEmpty()) {
                val queryTokens = KeywordMatcher.INSTANCE.tokenize(lowercaseText)

                // Drops the devices that do not match the query, then the groups left empty
                copy.removeAll { groupComponent: DeviceGroup ->
                    val devices = groupComponent.devices.toMutableList()
                    devices.removeAll {
                        val deviceScore = KeywordMatcher.INSTANCE.deviceTypeScore(queryTokens, it)
                        // The comparison is inclusive, so a device scoring exactly 0.1 is removed.
                        deviceScore <= 0.1
                    }
                    // A fresh ArrayList is assigned because the copied group still shares its
                    // original device list until this line.
                    groupComponent.devices = ArrayList(devices)
                    devices.isEmpty()
                }
            }

        }
        val filterResults = FilterResults()
        filterResults.values = copy
        return filterResults
    }

    override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
        if (results.values != null) {
            searchable.onDevicesLoaded(results.values as ArrayList<DeviceGroup>)
        } else {
            searchable.onDevicesLoaded(ArrayList())
        }
    }
}
