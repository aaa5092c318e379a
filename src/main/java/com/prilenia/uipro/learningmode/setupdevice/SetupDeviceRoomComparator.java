/*
 * Orders Room objects by name with Kotlin's compareValues, so a null name sorts first; a non-Room
 * argument fails the cast.
 */
package com.prilenia.uipro.learningmode.setupdevice;

import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SetupDeviceRoomComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T o1, T o2) {
		return ComparisonsKt.compareValues(((Room)o1).name, ((Room)o2).name);
	}
}
