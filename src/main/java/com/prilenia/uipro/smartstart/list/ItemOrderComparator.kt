/*
 * Orders items by deviceName, with a null name first; each T must be a SmartStartItemViewData or
 * the cast throws.
 */
package com.prilenia.uipro.smartstart.list

class ItemOrderComparator<T> : Comparator<T> {
	override fun compare(o1: T, o2: T): Int {
		return compareValues(
			(o1 as SmartStartItemViewData).deviceName,
			(o2 as SmartStartItemViewData).deviceName
		)
	}
}
