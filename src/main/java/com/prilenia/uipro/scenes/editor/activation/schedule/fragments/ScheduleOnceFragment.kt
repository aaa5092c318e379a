/*
 * Binds the once section's two buttons to the parent's schedule view model and opens a picker
 * whenever the view model posts a request on absoluteTime or errorEvent. Each picker writes its
 * choice back through setAbsoluteDate or setAbsoluteTime. When the picker closes, it posts null to
 * its request, so the same LiveData does not reopen it later.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets.ValidatedTimePickerDialog
import java.util.Calendar

/**
 * Once section: a date and a time on the controller's clock. The date picker starts at the
 * controller's today; the time picker refuses a time already past on that day.
 */
class ScheduleOnceFragment : ScheduleSectionFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_scene_once, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a layout without either id fail here, when the view is created, rather than
        // at the first click.
        val dateButton = view.findViewById<Button>(R.id.dateButton)!!
        val timeButton = view.findViewById<Button>(R.id.timeButton)!!
        dateButton.setOnClickListener { viewModel.updateAbsoluteTime() }
        timeButton.setOnClickListener { viewModel.emitPastDateError() }

        viewModel.absoluteTimeText.observe(viewLifecycleOwner, Observer { dateButton.text = it })
        viewModel.absoluteTimeZoneText.observe(viewLifecycleOwner, Observer { timeButton.text = it })
        // The pair holds the selected date and the controller's current time; the request is
        // cleared once the picker closes.
        viewModel.absoluteTime.observe(viewLifecycleOwner, Observer { calendarAndTime ->
            if (calendarAndTime != null) {
                val selected = calendarAndTime.first
                // Calendar months are zero-based, as DatePickerDialog expects, so the month passes
                // unchanged into the picker and back out to setAbsoluteDate.
                val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
                    viewModel.setAbsoluteDate(year, month, day)
                }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH))
                // Cutting the time back to midnight keeps the current day selectable. A second
                // value at 14:30 on some day gives a minimum of 00:00:00.000 on that day in the
                // phone's default time zone, so only earlier days are greyed out.
                dialog.datePicker.minDate = Calendar.getInstance().apply {
                    timeInMillis = calendarAndTime.second
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                dialog.setOnDismissListener { viewModel.postAbsoluteTime(null) }
                dialog.show()
            }
        })
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer { pickerData ->
            if (pickerData != null) {
                ValidatedTimePickerDialog(requireContext(), pickerData,
                    { _, hourOfDay, minute -> viewModel.setAbsoluteTime(hourOfDay, minute) },
                    { viewModel.postErrorEvent(null) }).show()
            }
        })
    }
}
