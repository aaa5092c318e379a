/*
 * Provides a compound view for choosing a scene action's delay: either immediate, or a duration in
 * hours, minutes and seconds set on a time picker. The two option views show or hide the timer
 * container and keep both radio buttons in step. Every picker change refreshes the three labels
 * and is forwarded to the listener. setDelay loads the picker from a total in seconds and only
 * then installs the listener.
 */
package com.prilenia.uipro.scenes.editor.action.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.databinding.ScheduleTimeBinding

class DelayPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): ConstraintLayout(context, attrs, defStyle)
{
   interface DelayListener
   {
      fun onDelayChanged(hours: Int, minutes: Int, seconds: Int)
   }

   /**
    * Passing true attaches the inflated layout to this view, so the binding's views become its
    * children.
    */
   private val binding: ScheduleTimeBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.delay_picker_layout, this, true)

   private var listener: DelayListener? = null

   init
   {
      // Hidden at first, so the timer stays out of sight until the first option or a nonzero
      // setDelay shows it.
      binding.timerCl.visibility = View.GONE

      binding.timePicker.setOnTimeChangedListener { _, hours, minutes, seconds ->

         binding.hoursTV.text = getHoursText(hours)
         binding.minutesTV.text = getMinuteText(minutes)
         binding.secondsTV.text = getSecondText(seconds)

         listener?.onDelayChanged(hours, minutes, seconds)
      }

      binding.secondOption.setOnClickListener {
         binding.timerCl.visibility = View.GONE
         // Reports a zero delay even though the picker keeps its last values.
         listener?.onDelayChanged(0, 0, 0)
         swapRadioButtons()
      }

      binding.firstOption.setOnClickListener {
         binding.timerCl.visibility = View.VISIBLE
         // Setting one second means a newly shown timer holds a nonzero delay.
         binding.timePicker.setCurrentSecond(1)
         swapRadioButtons()
      }
   }

   private fun getHoursText(hours: Int): String
   {
      // Only exactly 1 takes the singular string; 0 and all other values take the plural.
      val occurrence = if (hours == 1)
         context.getString(R.string.ui7_create_scene_schedule_interval_occurence_hour) else
         context.getString(R.string.ui7_general_ucase_hours)

      return "$hours $occurrence"
   }

   private fun getMinuteText(minutes: Int): String
   {
      val occurrence = if (minutes == 1)
         context.getString(R.string.ui7_create_scene_schedule_interval_occurence_minute) else
         context.getString(R.string.ui7_general_ucase_minutes)

      return "$minutes $occurrence"
   }

   private fun getSecondText(seconds: Int): String
   {
      val occurrence = if (seconds == 1)
         context.getString(R.string.ui7_create_scene_schedule_interval_occurence_second) else
         context.getString(R.string.ui7_general_ucase_seconds)

      return "$seconds $occurrence"
   }

   private fun swapRadioButtons()
   {
      // Checks the option matching the timer visibility, so exactly one option is checked.
      binding.delayRB.isChecked = binding.timerCl.visibility == View.VISIBLE
      binding.immediatelyRB.isChecked = !binding.delayRB.isChecked
   }


   // A zero delay selects the immediate option; otherwise the timer is shown with the delay split into hours, minutes and seconds
   fun setDelay(totalSeconds: Int, is24HourView: Boolean, listener: DelayListener?)
   {
      if (totalSeconds == 0)
      {
         binding.immediatelyRB.toggle()
      }
      else
      {
         binding.delayRB.toggle()
         binding.timerCl.visibility = View.VISIBLE
      }

      with (binding.timePicker)
      {
         setIs24HourView(is24HourView)
         // For 3725 seconds: 3725 / 3600 = 1 hour, 3725 / 60 % 60 = 2 minutes and 3725 % 60 = 5
         // seconds; hours are not wrapped, so a day or more gives 24 hours or more.
         setCurrentHour(totalSeconds / 3600)
         setCurrentMinute(totalSeconds / 60 % 60)
         setCurrentSecond(totalSeconds % 60)
      }

      // Assigned after the picker is loaded, so any change callback those setters trigger reaches
      // the earlier listener, null on first use, rather than this one.
      this.listener = listener
   }
}
