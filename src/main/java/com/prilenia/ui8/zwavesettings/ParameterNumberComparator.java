/*
 * Orders parameter items by ascending parameter number; both arguments are cast to
 * ZwaveParameterItemViewData, so any other element type throws ClassCastException.
 */
package com.prilenia.ui8.zwavesettings;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ParameterNumberComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(Integer.valueOf(((ZwaveParameterItemViewData) first).getParameterId()), Integer.valueOf(((ZwaveParameterItemViewData) second).getParameterId()));
    }
}
