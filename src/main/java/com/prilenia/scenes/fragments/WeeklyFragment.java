/*
 * Edits the weekday set of the weekly timer kept in SceneEditSession, on top of the daily editor
 * it extends. loadSchedule takes the session's weekly timer or makes one, parses its comma list of
 * day numbers into selectedDays and stores the timer back in the session. initDayViews draws seven
 * day cells tagged 1 to 7. Tapping a cell toggles it in selectedDays, and updateDaysOfWeek
 * restyles the cells and writes the sorted list, such as "2,4,6", to the timer.
 */
package com.prilenia.scenes.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.scene.enums.ScheduleType;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.util2.TimeUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public class WeeklyFragment extends DailyFragment {

    protected LinearLayout daysLayout;
    /**
     * Comma list of selected day numbers rebuilt by updateDaysOfWeek; empty when no day is
     * selected.
     */
    protected String daysOfWeek = "";

    /**
     * Day numbers from 1 to 7. It must be filled by loadSchedule before initDayViews runs, because
     * that ends with updateDaysOfWeek, which reads it.
     */
    protected Set<Integer> selectedDays;

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        initDayViews(rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weekly_layout, container, false);
        initViews(view);
        return view;
    }

    protected void initDayViews(View rootView) {

        daysLayout = (LinearLayout) rootView.findViewById(R.id.daysLayout);
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Each cell's tag is its day number; setDayLabel, the click listener and the find-by-tag
        // helpers all rely on it.
        for (int i = 1; i <= 7; ++i) {

            TextView dayView = (TextView) inflater.inflate(R.layout.day_layout, daysLayout, false);
            dayView.setTag(i);
            // A weight of 1 on each cell splits the row width evenly across the seven days.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dayView.getLayoutParams();
            params.weight = 1.0f;
            dayView.setLayoutParams(params);
            dayView.setOnClickListener(dayClickListener);

            setDayLabel(dayView);

            // Detaches a cell that already has a parent, since addView refuses a view that has
            // one.
            if (dayView.getParent() != null) {
                ((ViewGroup) dayView.getParent()).removeView(dayView);
            }

            daysLayout.addView(dayView);
        }

        updateDaysOfWeek();
    }

    private void setDayLabel(TextView dayView) {
        int dayIndex = (int) dayView.getTag();
        dayView.setText(TimeUtils.getShortDayName(getContext(), dayIndex));
    }

    /**
     * Toggles the tapped day's number in selectedDays, then redraws the row and rewrites the list.
     */
    protected View.OnClickListener dayClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            Integer dayNumber = (Integer) v.getTag();

            if (selectedDays.contains(dayNumber)) {
                selectedDays.remove(dayNumber);
            } else {
                selectedDays.add(dayNumber);
            }

            updateDaysOfWeek();
        }
    };


    /**
     * Resets all seven cells, then marks each selected day in ascending order while building the
     * list: {5, 1, 3} builds "1,3,5," and the trailing comma is cut to give "1,3,5". The list is
     * copied into the timer only when a timer is loaded.
     */
    protected void updateDaysOfWeek() {
        daysOfWeek = "";

        for (int i = 1; i <= 7; ++i) {
            setDayUnselected(i);
        }

        ArrayList<Integer> sortedDays = new ArrayList<>(selectedDays);
        Collections.sort(sortedDays, new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                return lhs - rhs;
            }
        });

        for (int day : sortedDays) {
            setDaySelected(day);
            daysOfWeek = daysOfWeek.concat(String.format("%s,", String.valueOf(day)));
        }

        if (daysOfWeek.endsWith(",")) {
            daysOfWeek = daysOfWeek.substring(0, daysOfWeek.length() - 1);
        }

        if (timer != null) {
            timer.setDaysOfWeek(daysOfWeek);
        }
    }

    protected void setDayUnselected(int dayNumber) {
        // findViewWithTag compares tags with equals, so the boxed day number finds the cell tagged
        // with the same number.
        TextView dayView = (TextView) daysLayout.findViewWithTag(dayNumber);
        dayView.setTextColor(getResources().getColor(R.color.text_default_day_color));
        dayView.setBackgroundResource(R.drawable.day_light_selector);
    }

    protected void setDaySelected(int dayNumber) {
        TextView dayView = (TextView) daysLayout.findViewWithTag(dayNumber);
        dayView.setTextColor(getResources().getColor(R.color.text_light_color));
        dayView.setBackgroundResource(R.drawable.day_dark_selector);
    }

    /**
     * Starts from an empty set, so no day is selected when the timer has no list. Entries that
     * fail to parse are skipped without notice. The timer, new or existing, is written back to the
     * session so later edits reach it there.
     */
    @Override
    protected void loadSchedule() {

        selectedDays = new HashSet<>(0);

        timer = SceneEditSession.getInstance().getWeeklyTimer();

        if (timer == null) {

            timer = new Timer();
            ControllerChecks controllerChecks = ControllerChecks.INSTANCE;
            // Type code by firmware: newer firmware gets the weekly type's id, older firmware its
            // category.
            timer.setType(controllerChecks.isNewFirmware() ? ScheduleType.WEEKLY.getId() : ScheduleType.WEEKLY.getCategory());
        }

	    loadInitialState();

	    if (!TextUtils.isEmpty(timer.getDaysOfWeek())) {

            // This local array shadows the selectedDays field, so the loop adds through
            // this.selectedDays.
            String[] selectedDays = timer.getDaysOfWeek().split(",");
            for (String day : selectedDays) {
                try {
                    int weekDay = Integer.parseInt(day);
                    this.selectedDays.add(weekDay);
                } catch (Exception ignore) {
                }
            }
        }

	    SceneEditSession.getInstance().setWeeklyTimer(timer);
    }
}
