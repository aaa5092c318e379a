package com.prilenia.scenes.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.homeautomation.signature.R;
import com.prilenia.base.views.TimePickerView;
import com.prilenia.devices.updates.TriggerDescriber;
import com.prilenia.helpers.AppUtils;
import com.prilenia.util2.DateFormats;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.usecase.controller.status.ServerClock;

import java.util.Calendar;
import java.util.Date;

/**
 * Time-only picker for a trigger's start or stop time. It reuses OnceFragment with the date button
 * hidden.
 */
public class TimeOfDayFragment extends OnceFragment {
    private Trigger trigger;
    private boolean isStart;

	/**
	 * Each label refresh writes the chosen time as 24-hour text into the trigger's start or stop
	 * field. setTrigger, or the saved state, must therefore have supplied the trigger before this
	 * runs.
	 */
	@Override
	protected void updateLabels() {
		if (calendar != null) {
			String time = DateFormats.time24Hour.format(calendar.getTime());
			timeButton.setText(time);
            if (isStart) {
                trigger.setStartTime(time);
            } else {
                trigger.setStopTime(time);
            }
		}
	}

    public void setTrigger(Trigger trigger, boolean isStart) {
        this.trigger = trigger;
        this.isStart = isStart;
    }

    /**
     * A picker the fragment manager recreates gets its trigger and side back from the saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            trigger = savedInstanceState.getParcelable("IN_TRIGGER_KEY");
            isStart = savedInstanceState.getBoolean("IN_IS_START_KEY");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("IN_TRIGGER_KEY", trigger);
        outState.putBoolean("IN_IS_START_KEY", isStart);
    }

    @Override
	protected void initViews(View rootView) {
		dateButton = (Button) rootView.findViewById(R.id.dateButton);
		timeButton = (Button) rootView.findViewById(R.id.timeButton);
		timeButton.setOnClickListener(timeClickListener);
		dateButton.setVisibility(View.GONE);
        if (isStart) {
            // The trigger is read here, so setTrigger or the saved state must supply it first. Start
            // uses 0 and 0 and the start text; stop uses 23 and 59 and the stop text.
            calendar = TriggerDescriber.parseTime(0, 0, trigger.getStartTime());
        } else {
            calendar = TriggerDescriber.parseTime(23, 59, trigger.getStopTime());
        }
		updateLabels();
	}

	protected View.OnClickListener timeClickListener = new View.OnClickListener() {
		private TimePickerView timePicker;
		@Override
		public void onClick(View v) {
			Date now = AppUtils.addHours(ServerClock.getServerTimeSeconds() * 1000L, AccountDevicesSource.getTimeZoneOffset());

			Calendar cal = Calendar.getInstance();
			cal.setTime(now);
			
			// clean existing picker as we will create a new one
			if (!isDetached() && timePicker != null && timePicker.isShowing()) {
				timePicker.dismiss();
				timePicker = null;
			}

			// The picker starts at the hour and minute held in calendar, in 24-hour mode.
			timePicker = new TimePickerView(context == null ? getActivity() : context, TimeOfDayFragment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
			timePicker.show();
		}
	};
}
