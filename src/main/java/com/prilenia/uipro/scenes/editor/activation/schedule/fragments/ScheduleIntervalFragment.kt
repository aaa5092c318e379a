package com.prilenia.uipro.scenes.editor.activation.schedule.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prilenia.databinding.ScheduleIntervalFragmentBinding

/**
 * Interval section: the amount and its unit, bound to the schedule view model by the layout.
 */
class ScheduleIntervalFragment : ScheduleSectionFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ScheduleIntervalFragmentBinding.inflate(inflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }
}
