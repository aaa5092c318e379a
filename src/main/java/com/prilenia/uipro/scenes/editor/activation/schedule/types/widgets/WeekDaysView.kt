/*
 * Shows one horizontal row of seven toggle buttons for weekday numbers 1 to 7 and keeps the set of
 * checked numbers. Each change is passed to the listener as a sorted list. The buttons are created
 * during construction, so selectedDays can be assigned at any time and reaches all of them. Each
 * label is the short-name resource that Weekday gives for that number.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.prilenia.uipro.scenes.editor.activation.schedule.summary.Weekday

class WeekDaysView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr)
{
    private val weekdayNumbers = setOf(1, 2, 3, 4, 5, 6, 7)
    private val selectedDaySet: MutableSet<Int> = mutableSetOf()
    private val dayButtons: MutableList<DayButton> = mutableListOf()
    var onDaySelectionChangedListener: OnDaysSelectionChangedListener? = null
    /**
     * Null is ignored. Any other list replaces the selection and resets every button's checked
     * state.
     */
    var selectedDays: List<Int>?
        get() = selectedDaySet.sorted()
        set(value)
        {
            if (value != null)
            {
                selectedDaySet.clear()
                selectedDaySet.addAll(value)
                dayButtons.forEach { it.isChecked = value.contains(it.index) }
            }
        }

    init
    {
        orientation = HORIZONTAL
        addDayButtons()
    }

    private fun addDayButtons()
    {
        // The weight sum equals the button count (7), giving each button an equal share of the
        // row.
        weightSum = weekdayNumbers.size.toFloat()
        weekdayNumbers.forEach { dayNumber ->
            addView(DayButton(context, null, 0)
                .also {
                    it.index = dayNumber
                    it.setText(Weekday.fromDayNumber(dayNumber).shortNameRes)
                    it.onCheckedChanged = { isChecked -> onDayToggled(dayNumber, isChecked) }
                    // The set is still empty while init runs, so every button starts unchecked.
                    it.isChecked = selectedDaySet.contains(dayNumber)
                    dayButtons.add(it)
                })
        }
    }

    private fun onDayToggled(day: Int, isChecked: Boolean)
    {
        if (isChecked)
            selectedDaySet.add(day)
        else
            selectedDaySet.remove(day)

        // Assigning through the setter re-syncs all buttons before the listener is told.
        selectedDays = selectedDaySet.toList()
        onDaySelectionChangedListener?.onDaysSelected(selectedDaySet.sorted())
    }
}
