/*
 * Shows the days 1 to 31 as toggle buttons laid out in rows and keeps the set of checked days,
 * passing each change to a listener as a sorted list. No rows exist until the first layout change
 * that finds the view with a width and no children. Each button is counted as 100 pixels wide when
 * deciding how many fit on a row. Days assigned before the rows exist are still shown, because
 * each new button takes its checked state from the stored set.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets

import com.jakewharton.rxbinding3.view.layoutChanges
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlin.math.max

class MonthDaysView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr)
{
    /**
     * Always all 31 days, whatever month is being scheduled.
     */
    private val daysOfMonth = (1..31).toSet()
    private val selectedDaySet: MutableSet<Int> = mutableSetOf()
    private val dayButtons: MutableList<DayButton> = mutableListOf()
    /**
     * The getter returns a new sorted list. The setter ignores null and keeps the previous
     * selection.
     */
    var selectedDays: List<Int>?
        get() = selectedDaySet.sorted()
        set(value)
        {
            if (value != null)
            {
                // Given days replace the stored set.
                selectedDaySet.clear()
                selectedDaySet.addAll(value)
                dayButtons.forEach { it.isChecked = value.contains(it.index) }
            }
        }

    var onDaySelectionChangedListener: OnDaysSelectionChangedListener? = null

    init
    {
        orientation = VERTICAL
        // Rows are built once, as soon as the view has a width to split the days over
        this.layoutChanges()
            .filter { this.childCount == 0 && this.width > 0 }
            .subscribe { populateRows() }
    }

    private fun populateRows()
    {
        // At least one day per row. For example, a width of 720 gives 7 per row, so five rows with
        // 29 to 31 on the last. A width of 50 gives one day per row.
        val maxDaysPerRow = max(1, this.measuredWidth / 100)
        daysOfMonth.toList().chunked(maxDaysPerRow).forEach { this.addView(createRow(it, maxDaysPerRow)) }
    }

    private fun createRow(days: List<Int>, totalDaysPerRow: Int): LinearLayout
    {
        val layout = LinearLayout(context)
        layout.orientation = HORIZONTAL
        layout.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Only full rows get a weightSum, so a short last row (3 of 7) is left without one.
        if (days.size == totalDaysPerRow)
            layout.weightSum = days.size.toFloat()
        days.forEach {
            layout.addView(DayButton(context, null, 0)
                .also { button ->
                    button.setWidth(100)
                    button.index = it
                    button.text = it.toString()
                    button.onCheckedChanged = { isChecked -> onDayToggled(it, isChecked) }
                    button.isChecked = selectedDaySet.contains(it)
                    // Recorded so the selectedDays setter can update the checked state of every
                    // button.
                    dayButtons.add(button)
                })
        }
        return layout
    }

    private fun onDayToggled(day: Int, isChecked: Boolean)
    {
        if (isChecked)
            selectedDaySet.add(day)
        else
            selectedDaySet.remove(day)

        // Going through the setter rebuilds the set from its own contents and reapplies the
        // checked state to every button.
        selectedDays = selectedDaySet.toList()
        onDaySelectionChangedListener?.onDaysSelected(selectedDaySet.sorted())
    }
}
