/*
 * Edits a trigger's daily time window and weekdays. It reuses the weekly day row but writes the
 * chosen days into a Trigger passed in its arguments instead of a session timer. onCreateView
 * reads the trigger, then initViews adds a start and a stop TimeOfDayFragment bound to it, loads
 * the selected days from it and draws the day row. Each day change rebuilds the comma list,
 * refreshes both pickers' labels and copies the list into the trigger.
 */
package com.prilenia.scenes.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.homeautomation.signature.R;
import com.prilenia.helpers.AppUtils;
import com.prilenia.scenes.activities.SceneStepActivity;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger;

import java.util.Arrays;
import java.util.HashSet;

public class TimeIntervalFragment extends WeeklyFragment {

    private TimeOfDayFragment startPicker;
    private TimeOfDayFragment stopPicker;

    private Fragment currentFragment;
    private LinearLayout intervalContainer;

    /**
     * Read from the IN_TRIGGER_KEY argument in onCreateView, before initViews; the pickers and the
     * day row all write into this same object.
     */
    private Trigger trigger;

    /**
     * Stores the trigger as a Parcelable argument so onCreateView can read it back, also after
     * recreation.
     */
    public static TimeIntervalFragment newInstance(Trigger trigger) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("IN_TRIGGER_KEY", trigger);

        TimeIntervalFragment instance = new TimeIntervalFragment();
        instance.setArguments(arguments);
        return instance;
    }

    /**
     * Replaces WeeklyFragment's initViews without calling super. Order matters: initDayViews ends
     * with updateDaysOfWeek, which calls updateLabels on both pickers and reads selectedDays, so
     * addTimePickers and loadSchedule must run first.
     */
    @Override
    protected void initViews(View rootView) {
		View intervalView = rootView.findViewById(R.id.timeIntervalView);
		intervalContainer = (LinearLayout) rootView.findViewById(R.id.timeInitIntervalButton);

		intervalView.setVisibility(View.VISIBLE);

        addTimePickers();
        loadSchedule();
        initDayViews(rootView);
    }

    /**
     * updateLabels on each picker also writes its current time into the trigger, so the trigger's
     * start and stop stay in step with every day change.
     */
    @Override
    public void updateDaysOfWeek() {
        super.updateDaysOfWeek();

        startPicker.updateLabels();
        stopPicker.updateLabels();

        if (trigger != null) {
            trigger.setDaysOfWeek(daysOfWeek);
        }
    }

    /**
     * Wraps both pickers in a new vertical LinearLayout with a fresh id appended to
     * intervalContainer, and adds them through the fragment manager of the host's step fragment,
     * not this fragment's. When currentFragment is set, the pickers from an earlier call are
     * removed in the same transaction.
     */
    private void addTimePickers() {
        final TimeOfDayFragment oldStartPicker = startPicker;
        final TimeOfDayFragment oldStopPicker = stopPicker;
        startPicker = new TimeOfDayFragment();
        stopPicker = new TimeOfDayFragment();

        startPicker.setTrigger(trigger, true);
        stopPicker.setTrigger(trigger, false);

        final FragmentTransaction transaction = ((SceneStepActivity) getActivity()).getSceneStepFragment().getFragmentManager().beginTransaction();
        final LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT));

        // View.generateViewId needs API 17 (JELLY_BEAN_MR1); older devices take an id from
        // AppUtils.nextId.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layout.setId(AppUtils.nextId());
        } else {
            layout.setId(View.generateViewId());
        }

        intervalContainer.addView(layout);

        if (currentFragment != null) {
            transaction.remove(oldStartPicker);
            transaction.remove(oldStopPicker);
        }

        transaction.add(layout.getId(), startPicker);
        transaction.add(layout.getId(), stopPicker);

        // The transaction is put on the back stack, so Back undoes adding the pickers.
        transaction.addToBackStack(null);
        transaction.commit();

        // Marks that pickers exist, so a later call removes the old pair first.
        currentFragment = startPicker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.day_interval_layout, container,
                false);

        // extract arguments
        if (getArguments() != null) {
            trigger = (Trigger) getArguments().getParcelable("IN_TRIGGER_KEY");
        }

        initViews(rootView);
        return rootView;
    }

    /**
     * Fills selectedDays from the trigger's comma list, for example "1,3,5" gives {1, 3, 5}. A
     * null trigger or an empty list selects all seven days, and an entry that is not a number is
     * skipped. The session is not read.
     */
    @Override
    protected void loadSchedule() {
        selectedDays = new HashSet<>(0);

        if (trigger == null || TextUtils.isEmpty(trigger.getDaysOfWeek())) {
            selectedDays.addAll(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
        } else {
            String[] daysOfWeek = this.trigger.getDaysOfWeek().split(",");
            for (String day : daysOfWeek) {
                try {
                    int weekDay = Integer.parseInt(day);
                    selectedDays.add(weekDay);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
