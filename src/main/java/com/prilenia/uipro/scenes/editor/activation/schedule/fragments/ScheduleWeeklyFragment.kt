/*
 * Inflates the weekly section through data binding against the parent's schedule view model, and
 * shows the day-time picker whenever that model asks for it.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prilenia.databinding.ScheduleWeeklyFragmentBinding

/**
 * Weekly section: the days of the week, then the day time.
 */
class ScheduleWeeklyFragment : ScheduleSectionFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ScheduleWeeklyFragmentBinding.inflate(inflater)
        binding.viewModel = viewModel
        // Without a lifecycle owner, the LiveData expressions in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeDayTimePicker()
    }
}
