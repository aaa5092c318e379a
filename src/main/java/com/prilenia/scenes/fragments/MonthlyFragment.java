/*
 * Lets the user choose days of the month, 1 to 31, for the monthly timer kept in SceneEditSession.
 * loadSchedule takes or creates that timer and parses its comma-separated daysOfMonth into
 * selectedDays. renderDays builds a grid of day cells sized to the screen width. Each tap on a
 * cell toggles its day in selectedDays and calls saveDays, which restyles every cell and writes
 * the sorted days back, for example "1,15,31". The click listener and saveDays read selectedDays,
 * which only loadSchedule creates, so loadSchedule must run before renderDays.
 */
package com.prilenia.scenes.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.scene.enums.ScheduleType;
import com.prilenia.devices.updates.SceneEditSession;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MonthlyFragment extends DailyFragment {

    protected LinearLayout daysLayout;

    private Set<Integer> selectedDays;


    private View.OnClickListener dayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer day number set in renderDays, and a tap toggles that day's
            // membership.
            Integer day = (Integer) v.getTag();
            if (selectedDays.contains(day)) {
                selectedDays.remove(day);
            } else {
                selectedDays.add(day);
            }
            saveDays();
        }
    };

    private void renderDays() {
        if (getActivity() != null) {
            Activity activity = getActivity();
            LayoutInflater mInflater = LayoutInflater.from(activity);
            // Clears the old cells so that rendering again, for example after a configuration
            // change, does not add a second grid.
            daysLayout.removeAllViews();

            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;

            float dayWidth = getActivity().getResources().getDimensionPixelOffset(R.dimen.day_width_default);
            // For example, a width of 1080 px with a day width of 120 px gives 9 cells per row. 31
            // / 9 is 3 with remainder 4, so there are 4 rows and 36 cells. Math.max keeps the
            // count at least 1 on a screen narrower than one cell.
            int daysPerRow = (int) (width / dayWidth);
            daysPerRow = Math.max(1, daysPerRow);
            int totalDays = 31;
            int rows = totalDays / daysPerRow;
            if (totalDays % daysPerRow > 0) {
                rows++;
            }
            int dayNo = 0;

            for (int j = 0; j < rows; j++) {

                // Create the layout for each row
                LinearLayout layoutChild = new LinearLayout(getActivity());
                LinearLayout.LayoutParams layoutChildParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                layoutChild.setOrientation(LinearLayout.HORIZONTAL);
                layoutChild.setLayoutParams(layoutChildParam);

                for (int k = 0; k < daysPerRow; k++) {
                    dayNo++;
                    TextView day = (TextView) mInflater.inflate(R.layout.day_layout, daysLayout, false);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) day.getLayoutParams();
                    layoutParams.weight = 1f;
                    day.setLayoutParams(layoutParams);
                    // Cells past 31 get tag -1 and are hidden but kept. They still take weight, so
                    // cells in the last row stay as wide as the others.
                    if (dayNo <= 31) {
                        day.setTag(dayNo);


                        day.setOnClickListener(dayClickListener);
                        day.setText(String.valueOf(dayNo));
                    } else {
                        day.setTag(-1);
                        day.setEnabled(false);
                        day.setVisibility(View.INVISIBLE);

                    }

                    // A view can have only one parent, so the cell is removed from any parent
                    // before it is added to the row.
                    if (day.getParent() != null) {
                        ((ViewGroup) day.getParent()).removeView(day);
                    }

                    layoutChild.addView(day);
                }

                daysLayout.addView(layoutChild);
            }
            // Applies the selected and unselected styles to the new cells, and writes the timer
            // again.
            saveDays();

        }

    }

    private void saveDays() {
        // Resets all 31 cells and then marks the selected days. findViewWithTag matches the boxed
        // Integer tag and needs the cells from renderDays to exist.
        for (int day = 1; day <= 31; day++) {
            styleDayOff(day);
        }

        ArrayList<Integer> days = new ArrayList<>(selectedDays);
        // A HashSet has no order, so the days are sorted in ascending numeric order before they
        // are joined.
        Collections.sort(days, (lhs, rhs) -> lhs - rhs);

        String value = "";
        for (Integer day : days) {
            styleDayOn(day);
            value = value.concat(String.format("%s,", String.valueOf(day)));
        }

        // Drops the trailing comma. An empty selection writes "".
        if (value.endsWith(",")) {
            value = value.substring(0, value.length() - 1);
        }

        timer.setDaysOfMonth(value);
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        daysLayout = (LinearLayout) view.findViewById(R.id.daysLayout);
        renderDays();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // daysLayout stays null until initViews has run, so there is nothing to redraw before
        // then.
        if (daysLayout != null) {
            renderDays();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_monthly, container, false);
        initViews(view);
        return view;

    }

    @Override
    protected void loadSchedule() {
        // Starts from an empty set on each load, so days from an earlier load do not carry over.
        selectedDays = new HashSet<>(0);
        timer = SceneEditSession.getInstance().getMonthlyTimer();
        if (timer == null) {
            timer = new Timer();
            timer.setType(ScheduleType.MONTHLY.getCategory());
        }
        loadInitialState();
        if (!TextUtils.isEmpty(timer.getDaysOfMonth())) {
            String[] days = timer.getDaysOfMonth().split(",");


            for (String day : days) {

                // Entries that do not parse are skipped. For example, "1,x,15" gives {1, 15}. An
                // entry with a space, such as " 15", also throws and is dropped.
                try {
                    int dayNo = Integer.parseInt(day);
                    selectedDays.add(dayNo);

                } catch (Exception ignored) {

                }
            }
        }


        // Stores the timer in the session even when it already came from there, so later edits
        // change the session's instance.
        SceneEditSession.getInstance().setMonthlyTimer(timer);
    }

    protected void styleDayOff(int day) {
        TextView dayTextView = (TextView) daysLayout.findViewWithTag(day);
        dayTextView.setTextColor(getResources().getColor(R.color.text_default_day_color));
        dayTextView.setBackgroundResource(R.drawable.day_light_selector);
    }

    protected void styleDayOn(int day) {
        TextView dayTextView = (TextView) daysLayout.findViewWithTag(day);
        dayTextView.setTextColor(getResources().getColor(R.color.text_light_color));
        dayTextView.setBackgroundResource(R.drawable.day_dark_selector);
    }

}
