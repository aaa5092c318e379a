package com.prilenia.uipro.scenes.editor.activation.schedule.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleTriggerViewModel
import com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets.ValidatedTimePickerDialog

/**
 * A section editor shown by ScheduleFragment in its content frame. It edits the view model of the
 * parent ScheduleFragment, which has created it before any section is shown.
 */
abstract class ScheduleSectionFragment : Fragment() {

    protected val viewModel: ScheduleTriggerViewModel by viewModels({ requireParentFragment() })

    /**
     * Shows the time picker for the day time whenever the view model asks for it. Dismissing the
     * picker clears the request, so a recreated view does not show it again.
     */
    protected fun observeDayTimePicker() {
        viewModel.pickerEvent.observe(viewLifecycleOwner, Observer { pickerData ->
            if (pickerData != null) {
                ValidatedTimePickerDialog(requireContext(), pickerData,
                    { _, hourOfDay, minute -> viewModel.setDayTime(hourOfDay, minute) },
                    { viewModel.postPickerEvent(null) }).show()
            }
        })
    }
}
