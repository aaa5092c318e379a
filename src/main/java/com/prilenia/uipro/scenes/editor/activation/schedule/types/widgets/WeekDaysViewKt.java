/*
 * Static helpers that pass a selection listener or a list of selected day numbers through
 * unchanged to the matching WeekDaysView setter.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets;

import java.util.List;

/**
 * Static setters for WeekDaysView.
 */

public final class WeekDaysViewKt {

    public static final void bindWeekDaysSelectionListener(WeekDaysView weekDaysView, OnDaysSelectionChangedListener onDaysSelectionChangedListener) {
        weekDaysView.setOnDaySelectionChangedListener(onDaysSelectionChangedListener);
    }

    public static final void bindWeekSelectedDays(WeekDaysView weekDaysView,List<Integer> days) {
        weekDaysView.setSelectedDays(days);
    }


}
