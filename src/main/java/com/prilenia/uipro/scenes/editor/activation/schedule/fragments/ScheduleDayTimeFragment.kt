/*
 * Shows the daily schedule section: it binds the shared schedule view model to its layout, then
 * observes the day-time picker once the view exists.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prilenia.databinding.ScheduleDayTimeBinding

/**
 * Daily section: the time reference (a time of day, sunrise or sunset) and the time.
 */
class ScheduleDayTimeFragment : ScheduleSectionFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = ScheduleDayTimeBinding.inflate(inflater, container, false)
        binding.schedule = viewModel
        // The fragment as lifecycle owner lets the layout's LiveData bindings update while it is
        // shown.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeDayTimePicker()
    }
}
