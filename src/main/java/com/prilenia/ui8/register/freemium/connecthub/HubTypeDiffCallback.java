/*
 * Tells the list differ how to compare hub entries. Two entries count as the same item when their
 * type names match, and as having the same contents when equals holds for the two objects.
 */
package com.prilenia.ui8.register.freemium.connecthub;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class HubTypeDiffCallback extends DiffUtil.ItemCallback<HubType> {

	HubTypeDiffCallback() {}

	@Override
	public boolean areItemsTheSame(HubType oldItem, HubType newItem) {
		Intrinsics.checkNotNullParameter(oldItem, "oldItem");
		Intrinsics.checkNotNullParameter(newItem, "newItem");
		// Names are compared in a null-safe way. Two entries with equal names in one list would
		// look like the same item to the differ.
		return Intrinsics.areEqual(oldItem.getTypeName(), newItem.getTypeName());
	}

	@Override
	@SuppressLint("DiffUtilEquals")
	public boolean areContentsTheSame(HubType oldItem, HubType newItem) {
		Intrinsics.checkNotNullParameter(oldItem, "oldItem");
		Intrinsics.checkNotNullParameter(newItem, "newItem");
		// Relies on HubType's equals; if that is object identity, rebuilt lists mark every matched
		// item as changed.
		return Intrinsics.areEqual(oldItem, newItem);
	}
}
