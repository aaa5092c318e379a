/*
 * Tells DiffUtil that two rows are the same item when their deviceDsk matches, and that a row
 * needs no rebind only when the whole objects are equal.
 */
package com.prilenia.uipro.smartstart.list

import androidx.recyclerview.widget.DiffUtil

class SmartStartDiffCallback: DiffUtil.ItemCallback<SmartStartItemViewData>() {

	override fun areItemsTheSame(oldItem: SmartStartItemViewData, newItem: SmartStartItemViewData): Boolean {
		return oldItem.deviceDsk == newItem.deviceDsk
	}

	override fun areContentsTheSame(oldItem: SmartStartItemViewData, newItem: SmartStartItemViewData): Boolean {
		return oldItem == newItem
	}
}
