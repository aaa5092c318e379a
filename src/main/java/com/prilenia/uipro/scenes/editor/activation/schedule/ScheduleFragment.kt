/*
 * Hosts the scene schedule editor. It binds a ScheduleTriggerViewModel, built by an injected
 * factory, to the layout and seeds it from the navigation argument's timer trigger data. It then
 * reacts to the view model's observable streams. When the selected schedule type changes, the old
 * section header is restyled as unselected, the new one as selected, and a matching child fragment
 * fills the content container. A valid timer is handed back to the calling activity as a RESULT_OK
 * extra before that activity finishes.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.homeautomation.signature.R
import com.prilenia.databinding.ScheduleFragmentBinding
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.scene.enums.ScheduleType
import com.prilenia.support.MessageDisplay
import com.prilenia.uipro.scenes.editor.activation.schedule.fragments.ScheduleDayTimeFragment
import com.prilenia.uipro.scenes.editor.activation.schedule.fragments.ScheduleIntervalFragment
import com.prilenia.uipro.scenes.editor.activation.schedule.fragments.ScheduleMonthlyFragment
import com.prilenia.uipro.scenes.editor.activation.schedule.fragments.ScheduleOnceFragment
import com.prilenia.uipro.scenes.editor.activation.schedule.fragments.ScheduleWeeklyFragment
import com.prilenia.view.extensions.ToolbarExtensions.setupHeader
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer

class ScheduleFragment : BaseFragment() {

    private val viewModel: ScheduleTriggerViewModel by viewModels { viewModelFactory }
    private val navArgs: ScheduleFragmentArgs by navArgs()

    /**
     * Must be assigned before viewModel is first read, which happens in onCreateView; reading it
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ScheduleViewModelFactory

    private lateinit var binding: ScheduleFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ScheduleFragmentBinding.inflate(inflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding exists but before the observers below attach; a LiveData delivers
        // its latest value when an observer attaches, so values set during initialize still reach
        // them.
        viewModel.initialize(navArgs.timerTriggerData)
        setupToolbar()
        observeViewModel()
    }

    /**
     * Exhaustive over ScheduleType, like createSectionFragment, so a new enum constant will not
     * compile until both map it.
     */
    private fun getSectionViews(type: ScheduleType): Pair<TextView, ImageView> {
        return when (type) {
            ScheduleType.INTERVAL -> Pair(binding.intervalTV, binding.intervalIV)
            ScheduleType.DAILY -> Pair(binding.dailyTV, binding.dailyIV)
            ScheduleType.WEEKLY -> Pair(binding.weeklyTV, binding.weeklyIV)
            ScheduleType.MONTHLY -> Pair(binding.monthlyTV, binding.monthlyIV)
            ScheduleType.ONCE -> Pair(binding.onceTV, binding.onceIV)
        }
    }

    private fun createSectionFragment(type: ScheduleType): Fragment {
        return when (type) {
            ScheduleType.INTERVAL -> ScheduleIntervalFragment()
            ScheduleType.DAILY -> ScheduleDayTimeFragment()
            ScheduleType.WEEKLY -> ScheduleWeeklyFragment()
            ScheduleType.MONTHLY -> ScheduleMonthlyFragment()
            ScheduleType.ONCE -> ScheduleOnceFragment()
        }
    }

    private fun setupToolbar() {
        setupHeader(binding.sceneToolbar, R.string.step_one_schedule, {
                activity?.onBackPressed()
            }, false)
    }

    /**
     * All observers use viewLifecycleOwner, so they detach when the view is destroyed rather than
     * when the fragment is.
     */
    private fun observeViewModel() {
        viewModel.closeEvent.observe(viewLifecycleOwner, Observer {
            activity?.onBackPressed()
        })
        // The pair holds the previous type, which may be null on a first selection, and the new
        // one. For example, going from DAILY to WEEKLY greys the daily header, highlights the
        // weekly one and shows ScheduleWeeklyFragment.
        viewModel.intervalSelection.observe(viewLifecycleOwner, Observer {
            updateSection(it.first, false)
            updateSection(it.second, true)
            showFragment(createSectionFragment(it.second))
        })
        viewModel.messages.observe(viewLifecycleOwner, Observer { message ->
            val builder = MessageDisplay.Builder(context)
            builder.setStyle(MessageDisplay.Style.TOAST)
            builder.setMessage(message)
            builder.show()
        })
        // The result is set only while an activity is attached, and finish is likewise skipped
        // when detached.
        viewModel.validTimerEvent.observe(viewLifecycleOwner, Observer<Timer> { timer ->
            activity?.let {
                val intent = Intent()
                // The caller must read the timer with this exact key.
                intent.putExtra("ACTIVATION_TIMER_RESULT", timer)
                it.setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        })
    }

    private fun showFragment(newFragment: Fragment) {
        childFragmentManager.beginTransaction().apply {
            // Replace removes whichever section fragment is already in contentFL, so at most one
            // is shown.
            replace(binding.contentFL.id, newFragment)
            commit()
        }
    }

    private fun updateSection(type: ScheduleType?, isSelected: Boolean) {
        if (type != null) {
            val views = getSectionViews(type)
            styleSection(views.first, views.second, isSelected)
        }
    }

    private fun styleSection(
        textView: TextView,
        imageView: ImageView,
        isSelected: Boolean
    ) {
        // Detached fragments skip styling, because colour lookup and font loading both need a
        // context.
        val context: Context = context ?: return
        val textColor: Int
        val imageResource: Int

        if (isSelected) {
            textColor = R.color.client_color
            imageResource = R.drawable.slider_thumb_flat
        } else {
            textColor = R.color.text_normal_color
            imageResource = R.drawable.scene_schedule_circle
        }
        textView.setTextColor(ContextCompat.getColor(context, textColor))
        // Both states use the same regular font, which is loaded from assets on every call; only
        // the colour and the icon mark the selection.
        textView.typeface = Typeface.createFromAsset(context.assets, "fonts/OpenSans_Regular.ttf")
        imageView.setImageResource(imageResource)
    }
}
