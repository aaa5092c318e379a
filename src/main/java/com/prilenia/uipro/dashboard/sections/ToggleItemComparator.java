/*
 * Puts selected toggle items first by comparing their negated selected flags, since false sorts
 * before true. Any element that is not a DashboardToggleItemViewData makes the cast throw.
 */
package com.prilenia.uipro.dashboard.sections;

import com.prilenia.uipro.dashboard.sections.toggleitems.DashboardToggleItemViewData;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ToggleItemComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(!((DashboardToggleItemViewData)a).getSelected(), !((DashboardToggleItemViewData)b).getSelected());
    }
}
