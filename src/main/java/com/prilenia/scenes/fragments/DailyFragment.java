/*
 * Edits the daily timer of the scene held in SceneEditSession: a spinner picks a DayMoment (a
 * fixed time, sunrise, sunset, or an offset before or after either) and a button opens a time
 * picker for the time or offset. The choice lives in periodType and timeValue, and
 * applyTimeToTimer writes both into the timer as one string, for example "-00:30:00R" for an
 * offset of 00:30 before sunrise. loadSchedule takes or creates the session timer, then
 * loadInitialState parses its time string back into periodType and timeValue and selects the
 * matching spinner row.
 */
package com.prilenia.scenes.fragments;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.homeautomation.signature.R;
import com.prilenia.base.views.TimePickerView;
import com.prilenia.adapters.DropDownAdapter;
import com.prilenia.model.StringPair;
import com.prilenia.scene.enums.DayMoment;
import com.prilenia.scene.enums.ScheduleType;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.util2.DateFormats;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DailyFragment extends Fragment implements TimePickerDialog.OnTimeSetListener {
    /**
     * The same Timer object that is stored in SceneEditSession, so each applyTimeToTimer call
     * changes the session's timer directly.
     */
    protected Timer timer;

    private Button timeButton;
    private Spinner periodSpinner;

    //  At the minute, the timer time may come as:
    //    +/-T/R    : minus-plus/sunrise/sunset
    //    :         : a time value

    private Context themedContext;
    /**
     * One-shot flag, set just before loadInitialState selects a spinner row, so that the next
     * selection callback keeps the loaded time instead of resetting it.
     */
    private boolean suppressSelection;
    /**
     * Null until loadInitialState runs; the picker, the button text and the timer string all
     * branch on it.
     */
    private DayMoment periodType;
    /**
     * For a fixed time it holds a clock time formatted with DateFormats; for offsets it holds
     * "HH:mm", as in "01:15".
     */
    private String timeValue;
    /**
     * One entry per DayMoment in declaration order, keyed by the enum's value as a string.
     */
    private ArrayList<StringPair> periodOptions;
    private TimePickerView timePickerDialog;

    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Keys are parsed back to ints and matched against DayMoment values; an unparsable key
            // becomes -1, and with no match periodType keeps its previous value.
            final String idstr = periodOptions.get(position).getKey();

            for (DayMoment period : DayMoment.values()) {
                int val = -1;
                try {
                    val = Integer.valueOf(idstr);
                } catch (Exception ex) {

                }
                if (period.getValue() == val) {
                    periodType = period;
                    break;
                }
            }

            if (suppressSelection) {
                suppressSelection = false;
            } else {
                // A pick made by the user resets the time to that period's default and rewrites
                // the timer.
                applyPeriodSelection();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    };

    private final View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //  Get the time
            int hour = 0;
            int minute = 0;
            int sec = -1;
            boolean isOffset = false;

            // A fixed time is parsed from timeValue with time24Hour; if parsing fails, the picker
            // opens at 0:00.
            if (periodType == DayMoment.AT_TIME_OF_DAY) {
                try {
                    Date d = DateFormats.time24Hour.parse(timeValue);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(d);
                    hour = calendar.get(Calendar.HOUR_OF_DAY);
                    minute = calendar.get(Calendar.MINUTE);

                } catch (ParseException e) {
                }

            } else {
                // Offsets are split on ":", so "01:15" opens the picker at 1 h 15 min; with fewer
                // than two fields it opens at 0:00.
                isOffset = true;

                final String[] timeSplitted = timeValue.split(":");

                if (timeSplitted.length > 1) {
                    hour = NumberUtils.parseInt(timeSplitted[0], 0);
                    minute = NumberUtils.parseInt(timeSplitted[1], 0);
                }

                // Only offsets get seconds set; sec stays -1 for a fixed time, so setSeconds is
                // skipped.
                sec = 6;
            }
            // A dialog that is still showing is dismissed before a new one replaces it.
            if ((!isDetached() && timePickerDialog != null && timePickerDialog.isShowing())) {
                timePickerDialog.dismiss();
                timePickerDialog = null;
            }

            // themedContext exists only after a configuration change; before that the activity is
            // the dialog's context.
            timePickerDialog = new TimePickerView(themedContext == null ?
                    getActivity() : themedContext, DailyFragment.this, hour, minute, isOffset);
            if (sec > 0) {
                timePickerDialog.setSeconds(sec, 0);
            }
            timePickerDialog.setOnDismissListener(dismissListener);
            timePickerDialog.show();
        }
    };
    /**
     * Forces the soft keyboard hidden once the picker closes; failures are printed and ignored.
     */
    private DialogInterface.OnDismissListener dismissListener = dialog -> {
        try {
            if (getActivity() != null) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    };

    /**
     * Resets timeValue to the new period's default, then refreshes the button text and the timer
     * string.
     */
    private void applyPeriodSelection() {
        timeButton.setVisibility(View.VISIBLE);

        switch (periodType) {
            case SUNRISE:
            case SUNSET:
                // Sunrise and sunset need no time, so the button hides and timeValue is left as it
                // was.
                timeButton.setVisibility(View.GONE);
                break;

            case BEFORE_SUNRISE:
            case BEFORE_SUNSET:
            case AFTER_SUNRISE:
            case AFTER_SUNSET:
                // Offsets restart at zero, so switching to after sunset writes "+00:00:00T".
                timeValue = "00:00";
                break;

            case AT_TIME_OF_DAY:
                //  Use default time 01:00:00
                final Calendar cal = Calendar.getInstance();
                // Sets year, month and day to 0 and the clock to 01:00:00; only the time part is
                // formatted.
                cal.set(0, 0, 0, 1, 0, 0);

                timeValue = DateFormats.time24Hour.format(cal.getTime()).toUpperCase(Locale.getDefault());
                break;

            default:
                break;
        }

        updateTimeButtonText();
        applyTimeToTimer();
    }

    /**
     * Builds the timer string: sunrise and sunset are fixed strings, while offsets put a sign
     * before timeValue and ":00" plus R (sunrise) or T (sunset) after it, so after sunset with
     * "01:15" gives "+01:15:00T". A fixed time is reparsed and reformatted with seconds, and if
     * timeValue does not parse the timer time becomes null.
     */
    private void applyTimeToTimer() {
        String timeOffset = timeValue;

        switch (periodType) {
            case SUNRISE:
                timeOffset = "0:0:0R";

                break;

            case SUNSET:
                timeOffset = "0:0:0T";

                break;

            case BEFORE_SUNRISE:
                timeOffset = String.format("%s%s:00%s", "-", timeValue, "R");

                break;

            case BEFORE_SUNSET:
                timeOffset = String.format("%s%s:00%s", "-", timeValue, "T");

                break;

            case AFTER_SUNRISE:
                timeOffset = String.format("%s%s:00%s", "+", timeValue, "R");

                break;

            case AFTER_SUNSET:
                timeOffset = String.format("%s%s:00%s", "+", timeValue, "T");

                break;

            case AT_TIME_OF_DAY:
                //  Check for time conversion
                Date d = null;
                try {
                    d = DateFormats.time24Hour.parse(timeValue);
                } catch (ParseException ignored) {
                }

                timeOffset = d == null ? null : DateFormats.timeWithSeconds.format(d);

                break;

            default:
                break;
        }

        timer.setTime(timeOffset);
    }

    /*
	 *
	 *	Initialization methods
	 *
	 */

    private void initPeriodSpinner(View view) {
        // Lists every DayMoment with its label resource; the listener is attached last.
        periodSpinner = (Spinner) view.findViewById(R.id.dailyPeriodSpinner);

        periodOptions = new ArrayList<>(0);
        final DayMoment[] periods = DayMoment.values();

        for (DayMoment day : periods) {
            StringPair pair = new StringPair();
            pair.setKey(String.valueOf(day.getValue()));
            pair.setValue(getString(day.getLabelResId()));

            periodOptions.add(pair);
        }

        DropDownAdapter adapter = new DropDownAdapter(getActivity());
        adapter.setItems(periodOptions);
        periodSpinner.setAdapter(adapter);
        periodSpinner.setOnItemSelectedListener(itemSelectedListener);
    }

    private void initTimeButton(View view) {
        timeButton = (Button) view.findViewById(R.id.timeButton);
        timeButton.setOnClickListener(timeClickListener);
    }

    /**
     * Offsets show the first two colon fields padded with spaces, so "00:30" becomes " 00:30 ";
     * with fewer fields the text is empty. Sunrise and sunset leave the text unchanged because the
     * button is hidden.
     */
    private void updateTimeButtonText() {
        if (periodType == DayMoment.AT_TIME_OF_DAY) {
            timeButton.setText(timeValue);

        } else if (periodType != DayMoment.SUNRISE && periodType != DayMoment.SUNSET) {
            String text = "";
            final String[] values = timeValue.split(":");

            if (values.length > 1) {
                text = String.format(" %s:%s ", values[0], values[1]);
            }
            timeButton.setText(text);
        }
    }

    /**
     * Drops the sign, then for an R or T suffix cuts the last four characters, the seconds field
     * and the suffix: "-01:30:00R" becomes "01:30:00R" and then "01:30". Strings without a suffix
     * are kept whole.
     */
    private void parseOffsetValue(String offsetTime) {
        if (offsetTime.startsWith("+") || offsetTime.startsWith("-")) {
            offsetTime = offsetTime.substring(1);
        }

        timeValue = (offsetTime.endsWith("R") || offsetTime.endsWith("T")) ?
                offsetTime.substring(0, offsetTime.length() - 4) : offsetTime;

        updateTimeButtonText();
    }

    /**
     * The spinner and the button must exist before loadSchedule, since loadInitialState writes to
     * both.
     */
    protected void initViews(View view) {
        initPeriodSpinner(view);
        initTimeButton(view);

        loadSchedule();
    }

    /**
     * Decodes timer.getTime(): empty means a fixed 01:00; no sign and no suffix means a fixed time
     * parsed with time24Hour; an unsigned R or T means sunrise or sunset; a sign with R or T means
     * one of the four offsets. cal starts at 01:00 and is the fallback for a fixed time that fails
     * to parse.
     */
    protected void loadInitialState() {
        //  Use default time 01:00:00
        Calendar cal = Calendar.getInstance();
        cal.set(0, 0, 0, 1, 0, 0);
        timeValue = DateFormats.time24HourShort.format(cal.getTime());

        if (TextUtils.isEmpty(timer.getTime())) {
            timeButton.setVisibility(View.VISIBLE);
            periodType = DayMoment.AT_TIME_OF_DAY;

            timeButton.setText(timeValue);

        } else if (!timer.getTime().startsWith("-") && !timer.getTime().startsWith("+") && !timer.getTime().endsWith("R") && !timer.getTime().endsWith("T")) {
            periodType = DayMoment.AT_TIME_OF_DAY;

            timeButton.setVisibility(View.VISIBLE);

            Date d = null;
            try {
                d = DateFormats.time24Hour.parse(timer.getTime());
            } catch (ParseException ignored) {
            }
            if (d == null) {
                cal.set(0, 0, 0, 1, 0, 0);
            } else {
                cal.setTime(d);
            }

            timeValue = DateFormats.time24HourShort.format(cal.getTime());

            timeButton.setText(timeValue);

        } else if (!timer.getTime().startsWith("-") && !timer.getTime().startsWith("+") && timer.getTime().endsWith("R")) {
            periodType = DayMoment.SUNRISE;

            timeButton.setVisibility(View.GONE);

        } else if (!timer.getTime().startsWith("-") && !timer.getTime().startsWith("+") && timer.getTime().endsWith("T")) {
            periodType = DayMoment.SUNSET;

            timeButton.setVisibility(View.GONE);

        } else if (timer.getTime().startsWith("-") && timer.getTime().endsWith("R")) {
            periodType = DayMoment.BEFORE_SUNRISE;

            timeButton.setVisibility(View.VISIBLE);

            parseOffsetValue(timer.getTime());

        } else if (timer.getTime().startsWith("-") && timer.getTime().endsWith("T")) {
            periodType = DayMoment.BEFORE_SUNSET;

            timeButton.setVisibility(View.VISIBLE);

            parseOffsetValue(timer.getTime());

        } else if (timer.getTime().startsWith("+") && timer.getTime().endsWith("R")) {
            periodType = DayMoment.AFTER_SUNRISE;

            timeButton.setVisibility(View.VISIBLE);

            parseOffsetValue(timer.getTime());

        } else if (timer.getTime().startsWith("+") && timer.getTime().endsWith("T")) {
            periodType = DayMoment.AFTER_SUNSET;

            timeButton.setVisibility(View.VISIBLE);

            parseOffsetValue(timer.getTime());
        }

        // A signed string without R or T matches no branch and leaves periodType as it was; if
        // that is null, the fixed-time default 01:00 is used.
        if (periodType == null) {
            periodType = DayMoment.AT_TIME_OF_DAY;

            timeValue = DateFormats.time24HourShort.format(cal.getTime());
            timeValue = timeValue.toUpperCase(Locale.getDefault());

            timeButton.setText(timeValue);
        }

        // Finds the row whose key equals periodType's value; row 0 stays selected if none matches.
        int index = -1, selection = 0;
        for (StringPair pair : periodOptions) {
            index++;

            int id = -1;
            try {
                id = Integer.valueOf(pair.getKey());
            } catch (Exception ex) {

            }

            if (id == periodType.getValue()) {
                selection = index;
                break;
            }
        }

        // The flag must be set before setSelection so that the callback it triggers does not
        // overwrite the loaded time with a default.
        suppressSelection = true;
        periodSpinner.setSelection(selection);

        // Writes the decoded state back at once, so the session timer holds the string rebuilt
        // from what is shown, for example "-01:30:00R" re-encoded from timeValue "01:30".
        applyTimeToTimer();
    }

	/*
	 *
	 *	Android lifecycle
	 *
	 */

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds themedContext from AppTheme with the new configuration (only above JELLY_BEAN
        // and while a context exists), then recreates a visible picker in that context, keeping
        // its selected time and seconds.
        super.onConfigurationChanged(newConfig);

        final FragmentActivity activity = getActivity();

        if (getContext() != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            themedContext = new ContextThemeWrapper(activity, R.style.AppTheme);
            ((ContextThemeWrapper) themedContext).applyOverrideConfiguration(newConfig);
        }

        if (timePickerDialog != null && timePickerDialog.isShowing()) {
            timePickerDialog.dismiss();

            final Pair<Integer, Integer> calendar = timePickerDialog.getSelectedTime();
            final Pair<Integer, Integer> seconds = timePickerDialog.getSeconds();

            timePickerDialog = new TimePickerView(themedContext == null
                    ? getActivity() : themedContext, DailyFragment.this,
                    calendar.first, calendar.second, periodType != DayMoment.AT_TIME_OF_DAY);

            // Seconds are carried over only when the old picker had a positive value, which in the
            // click listener happens only for offsets.
            if (seconds.first > 0) {
                timePickerDialog.setSeconds(seconds.first, seconds.second);
            }
            timePickerDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_daily_layout, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // A fixed time goes through a Calendar and time24Hour; offsets become zero-padded "HH:mm"
        // through DecimalFormat("00"), so 1 h 5 min gives "01:05".
        final DecimalFormat df = new DecimalFormat("00");

        if (periodType == DayMoment.AT_TIME_OF_DAY) {
            final Calendar cal = Calendar.getInstance();
            cal.set(0, 0, 0, hour, minute, 0);

            Date d = cal.getTime();
            timeValue = DateFormats.time24Hour.format(d);

        } else {
            timeValue = String.format("%s:%s", df.format(hour), df.format(minute));
        }

        updateTimeButtonText();
        applyTimeToTimer();
    }

    /**
     * Reuses the session's daily timer or creates a DAILY one; storing it back means later edits
     * land on the object the session holds.
     */
    protected void loadSchedule() {
        timer = SceneEditSession.getInstance().getDailyTimer();
        if (timer == null) {
            timer = new Timer();

            timer.setType(ScheduleType.DAILY.getCategory());
            //  Default to every day of the week
            timer.setDaysOfWeek("1,2,3,4,5,6,7");
        }

        SceneEditSession.getInstance().setDailyTimer(timer);
        loadInitialState();
    }
}
