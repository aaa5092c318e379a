/*
 * Lets the user choose whether a group of scene actions runs immediately or after a delay in
 * hours, minutes and seconds, then opens device selection with that delay in seconds. Groups in
 * the shared SceneEditSession are matched by delay, so a delay already used by another group is
 * refused with an error. When the intent carries extras, the screen edits an existing group: a
 * positive DelayParam is loaded into the time, and a changed, free delay is written back to that
 * group before moving on. The waitEnabled flag drives updateViews, which shows or hides the time
 * button and swaps the selection icons.
 */
package com.prilenia.scenes.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.base.views.timepickerwithseconds.view.TimePicker;
import com.prilenia.base.views.timepickerwithseconds.view.TimePickerDialog;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.scenes.activities.SelectDeviceActivity;
import com.prilenia.scenes.activities.SelectDeviceForActionActivity;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;

import java.util.Calendar;
import java.util.List;

public class SelectDelayFragment extends Fragment implements TimePickerDialog.TimePickerListener {

    /**
     * True when a wait is chosen; when false the delay sent on is 0 seconds.
     */
    private boolean waitEnabled;

    private Button setTimeButton;
    private ConfirmDialog errorDialog;
    private TextView immediatelyView;
    private LinearLayout waitLayout;
    private ImageButton waitCheckButton;

    private Calendar time; // Delay time; only the hour, minute and second fields are used
    /**
     * Set whenever the intent has extras, which changes how isDelayTaken treats a matching delay.
     */
    private boolean editingExisting;

    /**
     * Keeps the last picker in the listener so a showing one is dismissed before another opens.
     * Each picker starts from the current time fields in 24-hour mode.
     */
    private final View.OnClickListener timeClickListener = new View.OnClickListener() {
        private TimePickerDialog timePickerDialog;

        @Override
        public void onClick(View v) {
            // Clean up dialog if there was a previous one shown
            if (!isDetached() && timePickerDialog != null) {
                if (timePickerDialog.isShowing()) {
                    timePickerDialog.dismiss();
                    timePickerDialog = null;
                }
            }

            timePickerDialog = new TimePickerDialog(getActivity(),
                    SelectDelayFragment.this,
                    time.get(Calendar.HOUR_OF_DAY),
                    time.get(Calendar.MINUTE),
                    time.get(Calendar.SECOND),
                    true);

            timePickerDialog.show();
        }
    };

    private final View.OnClickListener waitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!waitEnabled) {
                waitEnabled = true;
                updateViews();
            }
        }
    };

    private final View.OnClickListener immediateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (waitEnabled) {
                waitEnabled = false;
                updateViews();
            }
        }
    };

    /**
     * Replaces the first group whose delay equals originalDelay with a new HttpSceneAction that
     * has the same actions under newDelay. If no group matches, the list is unchanged.
     */
    private void replaceGroupDelay(int newDelay) {
        List<HttpSceneAction> items = SceneEditSession.getInstance().getScene().groups;
        int groupIndex = -1;

        for (int x = 0; x < items.size(); x++) {
            if (items.get(x).getDelay() == originalDelay) {
                groupIndex = x;
                break;
            }
        }

        if (groupIndex != -1) {
            items.set(groupIndex, new HttpSceneAction(newDelay, items.get(groupIndex).getActions()));
        }
    }

    /**
     * Stays -1 when no DelayParam arrives; otherwise it holds the delay of the group being edited.
     */
    private int originalDelay = -1;

    private final View.OnClickListener validateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int newDelay = 0;
            if (waitEnabled) {
                // Converts to seconds: 1 h 2 min 5 s gives 3600 + 120 + 5 = 3725.
                newDelay = time.get(Calendar.HOUR_OF_DAY) * 3600 + time.get(Calendar.MINUTE) * 60 + time.get(Calendar.SECOND);
            }

            boolean isTaken = isDelayTaken(newDelay);
            // Rewrites an existing group only when its delay changed and the new delay is free.
            if (originalDelay >= 0 && originalDelay != newDelay && !isTaken) {
                // The delay of the edited group changed
                replaceGroupDelay(newDelay);
            }

            if (!isTaken) {
                // The chosen delay goes to device selection as DelayParam, and this screen closes.
                SelectDeviceActivity.instance = null;
                Intent intent = new Intent(getActivity(), SelectDeviceForActionActivity.class);
                intent.putExtra("DelayParam", newDelay);
                getActivity().startActivity(intent);
                getActivity().finish();
            } else {
                showError(getActivity(), getActivity().getString(R.string.ui7_scene_action_group_with_same_delay));
            }
        }
    };

    private void showError(Context context, String message) {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }

        errorDialog = new ConfirmDialog(context);

        errorDialog.show();
        errorDialog.setTitleAndMessage(context.getString(R.string.ui7_error), message);
    }

    private void initViews(View view) {
        ((TextView) view.findViewById(R.id.titleTextView)).setText(R.string.ui7_scenes_step_two_add_delayed_action);

        time = Calendar.getInstance();
        // Zeroes every field so an untouched picker starts at 0:00:00; only hour, minute and
        // second are read later.
        time.set(0, 0, 0, 0, 0, 0);

        // Set up time button
        setTimeButton = view.findViewById(R.id.timeButton);
        setTimeButton.setOnClickListener(timeClickListener);

        // Set up immediately button
        immediatelyView = view.findViewById(R.id.immediatelyTextView);
        immediatelyView.setOnClickListener(immediateClickListener);

        // Set up wait button
        waitLayout = view.findViewById(R.id.waitLayout);
        waitLayout.setOnClickListener(waitClickListener);

        TextView waitText = view.findViewById(R.id.waitTextView);
        waitText.setText(String.format("%s...", getString(R.string.ui7_scenes_step_two_delay_wait_for_simple)));

        // Set up wait/selection icon
        waitCheckButton = view.findViewById(R.id.waitCheckImageView);

        // Action button listener
        Button validateButton = view.findViewById(R.id.validateButton);
        validateButton.setOnClickListener(validateClickListener);

        // The delay is loaded before updateViews so the first render reflects an existing wait.
        loadDelayFromIntent();
        updateViews();
    }

    private void loadDelayFromIntent() {
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getExtras() != null) {
            originalDelay = intent.getExtras().getInt("DelayParam", -1);
            editingExisting = true;
            // A delay of 0 keeps "immediately" selected. Worked split: 3725 gives 3725 / 3600 = 1
            // h, (3725 / 60) % 60 = 2 min, 3725 % 60 = 5 s.
            if (originalDelay > 0) {
                int delayHours = (originalDelay / 3600);
                int delayMinutes = (originalDelay / 60) % 60;
                int delaySeconds = originalDelay % 60;

                time.set(Calendar.HOUR_OF_DAY, delayHours);
                time.set(Calendar.MINUTE, delayMinutes);
                time.set(Calendar.SECOND, delaySeconds);
                waitEnabled = true;
            }
        }
    }

    private void updateViews() {
        // The unselected option is dimmed to 40% alpha, and only the wait option shows the time
        // button.
        if (waitEnabled) {
            setTimeButton.setVisibility(View.VISIBLE);
            setTimeButton.setEnabled(true);

            immediatelyView.setAlpha(0.4f);
            immediatelyView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_unselected_selector, 0);

            waitLayout.setAlpha(1.0f);
            waitCheckButton.setImageResource(R.drawable.device_selected_selector);

            updateTimeText();
        } else {
            setTimeButton.setVisibility(View.INVISIBLE);
            setTimeButton.setEnabled(false);

            immediatelyView.setAlpha(1.0f);
            immediatelyView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_selected_selector, 0);

            waitLayout.setAlpha(0.4f);
            waitCheckButton.setImageResource(R.drawable.device_unselected_selector);
        }
    }

    private void updateTimeText() {
        setTimeButton.setText(
                String.format(
                        "%s%s %s%s %s%s",
                        String.valueOf(time.get(Calendar.HOUR_OF_DAY)),
                        getString(R.string.ui7_general_abbr_hour),
                        String.valueOf(time.get(Calendar.MINUTE)),
                        getString(R.string.ui7_general_abbr_minute),
                        String.valueOf(time.get(Calendar.SECOND)),
                        getString(R.string.ui7_general_abbr_second)
                )
        );
    }

    /**
     * Stops at the first group with the same delay. With no extras, a group at 60 makes 60 taken.
     * When editing group 60, choosing 60 is not taken, but choosing 120 while a group at 120
     * exists is taken.
     */
    private boolean isDelayTaken(int newDelay) {
        List<HttpSceneAction> items = SceneEditSession.getInstance().getScene().groups;

        for (HttpSceneAction action : items) {
            // When editing an existing group, only a match with the group's own delay is not
            // reported as taken. When adding a group, any match blocks it.
            if (action.getDelay() == newDelay) {
                return !editingExisting || (originalDelay >= 0 && newDelay != originalDelay);
            }
        }

        return false;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds) {
        // Stores the picked time, then refreshes the options and the time label.
        time.set(Calendar.HOUR_OF_DAY, hourOfDay);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, seconds);
        updateViews();
        updateTimeText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_delay, container, false);

        initViews(view);

        return view;
    }
}
