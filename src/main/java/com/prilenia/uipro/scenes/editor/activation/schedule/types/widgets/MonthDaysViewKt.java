/*
 * Static helpers that forward a list of selected day numbers or a selection-change listener
 * straight to a MonthDaysView, adding no logic of their own.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets;

import java.util.List;

/**
 * Static setters for MonthDaysView.
 */

public final class MonthDaysViewKt {

    public static final void bindMonthSelectedDays(MonthDaysView monthDaysView, List<Integer> days) {
        monthDaysView.setSelectedDays(days);
    }

    public static final void bindMonthDaysSelectionListener(MonthDaysView monthDaysView, OnDaysSelectionChangedListener onDaysSelectionChangedListener) {
        monthDaysView.setOnDaySelectionChangedListener(onDaysSelectionChangedListener);
    }
}
