/*
 * Edits the repeat interval of the interval timer kept in SceneEditSession. initViews takes the
 * session's timer, or creates and stores one. It splits the timer's interval string into a number,
 * shown in an EditText, and a one-character unit suffix, shown in a Spinner. The text watcher and
 * the unit listener share the fields intervalText, unit and timer, and both call updateInterval to
 * write the number and suffix back to the timer. initViews must run before either listener fires,
 * because it is what sets timer.
 */
package com.prilenia.scenes.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.adapters.DropDownAdapter;
import com.prilenia.model.StringPair;
import com.prilenia.devicehelpers.DeviceViewHelper;
import com.prilenia.scene.enums.IntervalUnit;
import com.prilenia.scene.enums.ScheduleType;
import com.prilenia.devices.updates.SceneEditSession;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer;

import java.util.ArrayList;

public class IntervalFragment extends Fragment {
    private Timer timer;
    /**
     * Used when the stored interval's suffix matches no IntervalUnit.
     */
    private IntervalUnit unit = IntervalUnit.MINUTES;

    private EditText editText;
    private String intervalText;
    private ArrayList<StringPair> unitItems;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            intervalText = s.toString();
            // Strips leading zeros, so "007" becomes "7". A lone "0" becomes "", which leaves only
            // the suffix in the interval.
            intervalText = intervalText.replaceFirst("^0+", "");
            updateInterval();
        }
    };

    private AdapterView.OnItemSelectedListener unitListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Positions index unitItems, which initViews fills in the order seconds, minutes,
            // hours, days. The unit is found by matching each constant's suffix to the pair key,
            // ignoring case. If nothing matches, unit keeps its previous value.
            StringPair pair = unitItems.get(position);
            for (IntervalUnit u : IntervalUnit.values()) {
                if (u.getSuffix().equalsIgnoreCase(pair.getKey())) {
                    unit = u;
                    break;
                }
            }
            updateInterval();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private void initViews(View view) {

        timer = SceneEditSession.getInstance().getIntervalTimer();
        if (timer == null) {
            timer = new Timer();
            timer.setType(ScheduleType.INTERVAL.getCategory());
            SceneEditSession.getInstance().setIntervalTimer(timer);
        }

        String interval = timer.getInterval();
        // A null interval, or one of a single character, becomes " m". After the space is removed
        // this gives an empty number and the suffix "m".
        if (interval == null || interval.length() <= 1) {
            interval = " m";
        }
        // The last character is the unit suffix and everything before it is the number, with
        // spaces removed. For example, "10m" gives length "10" and unitString "m".
        String length = interval.substring(0, interval.length() - 1);
        length = length.replace(" ", "");
        String unitString = interval.substring(interval.length() - 1);
        intervalText = length;
        editText = (EditText) view.findViewById(R.id.everyEditTex);
        editText.setText(length);
        editText.addTextChangedListener(textWatcher);

        int index = 0;
        // position is the index of the matching constant in IntervalUnit.values(). If no suffix
        // matches, it stays 1, the second spinner entry.
        int position = 1;
        for (IntervalUnit unit : IntervalUnit.values()) {
            if (unit.getSuffix().equalsIgnoreCase(unitString)) {
                this.unit = unit;
                position = index;
                break;
            }
            index++;
        }
        Spinner unitSpinner = (Spinner) view.findViewById(R.id.everySpinner);

        DropDownAdapter unitAdapter = new DropDownAdapter(getActivity());
        unitItems = new ArrayList<>(0);
        StringPair secondsPair = new StringPair();
        secondsPair.setKey(IntervalUnit.SECONDS.getSuffix());
        secondsPair.setValue(getString(R.string.ui7_create_scene_schedule_interval_occurence_seconds));
        unitItems.add(secondsPair);

        StringPair minutesPair = new StringPair();
        minutesPair.setKey(IntervalUnit.MINUTES.getSuffix());
        minutesPair.setValue(getString(R.string.ui7_create_scene_schedule_interval_occurence_minutes));
        unitItems.add(minutesPair);

        StringPair hoursPair = new StringPair();
        hoursPair.setKey(IntervalUnit.HOURS.getSuffix());
        hoursPair.setValue(getString(R.string.ui7_create_scene_schedule_interval_occurence_hours));
        unitItems.add(hoursPair);

        StringPair daysPair = new StringPair();
        daysPair.setKey(IntervalUnit.DAYS.getSuffix());
        daysPair.setValue(getString(R.string.ui7_create_scene_schedule_interval_occurence_days));
        unitItems.add(daysPair);

        unitAdapter.setItems(unitItems);
        unitSpinner.setAdapter(unitAdapter);


        // The selection is set before the listener is attached.
        unitSpinner.setSelection(position);
        unitSpinner.setOnItemSelectedListener(unitListener);
    }

    /**
     * Writes intervalText followed by the unit suffix, so "15" with unit's suffix x is stored as
     * "15x". A null intervalText is treated as "".
     */
    protected void updateInterval() {
        if (intervalText == null) {
            intervalText = "";
        }
        timer.setInterval(String.format("%s%s", intervalText, unit.getSuffix()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_interval_layout, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard opened for the interval field when the fragment pauses.
        DeviceViewHelper.INSTANCE.hideSoftKeyboard(editText);
    }
}
