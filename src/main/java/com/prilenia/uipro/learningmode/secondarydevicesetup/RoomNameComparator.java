/*
 * Orders Room objects by name with Kotlin's compareValues: a null name sorts before any non-null
 * one, and non-null names use case-sensitive String order.
 */
package com.prilenia.uipro.learningmode.secondarydevicesetup;

import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Sorts Room instances alphabetically based on their name.
 */
public final class RoomNameComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T o1, T o2) {
		return ComparisonsKt.compareValues(((Room) o1).name, ((Room) o2).name);
	}

}
