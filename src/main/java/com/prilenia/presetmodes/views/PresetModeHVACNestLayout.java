/*
 * Shows a thermostat row in the preset-modes screen: a mode dropdown built from the modes listed
 * in the device's Commands state, plus heat and cool set-point controls. On inflation it binds its
 * views, finds the fragment through the hosting PresetModesActivity and attaches an empty adapter.
 * setupValues then fills the options for the given device, selects the mode stored for the current
 * house mode, and shows each set-point control only when the device lists the matching command. A
 * mode pick sends an HvacModeOnlyUpdate, and a set-point change reported through
 * onModeSettingChanged sends an HvacTemperatureUpdate; both use the fragment's current mode type
 * and show loading until they are done. currentSetPoint, chosen by findSelectedPosition, is the
 * state that both paths read and that the controls receive.
 */
package com.prilenia.presetmodes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.adapters.DropDownAdapter;
import com.prilenia.model.ListItemComponent;
import com.prilenia.model.StringPair;
import com.prilenia.modes.builder.ModeSettingParser;
import com.prilenia.modes.listener.ModeSettingListener;
import com.prilenia.modes.model.ThermostatMode;
import com.prilenia.modes.state.ThermostatState;
import com.prilenia.presetmodes.activities.PresetModesActivity;
import com.prilenia.presetmodes.fragments.PresetModesFragment;
import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;
import com.lordemex.data.service.mios.models.controller.userdata.device.DeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.domain.housemode.HouseModeSettingsSource;
import com.lordemex.domain.housemode.update.HvacModeOnlyUpdate;
import com.lordemex.domain.housemode.update.HvacTemperatureUpdate;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class PresetModeHVACNestLayout extends LinearLayout implements ModeSettingListener {

    /**
     * Taken from the hosting activity in bindViews. It stays null when the context is not a
     * PresetModesActivity, and then no update is sent.
     */
    protected PresetModesFragment   fragment;
    private Spinner                 modeSpinner;
    private TextView                nameView;
    /**
     * topSetPoint is given isCool false and shown for the heat command; bottomSetPoint is given
     * isCool true and shown for the cool command.
     */
    private PresetModeSetPointControl bottomSetPoint, topSetPoint;
    private DropDownAdapter         optionAdapter;
    /**
     * Filled in place by populateOptions, which then notifies optionAdapter. The spinner listener
     * reads an entry straight from this list by position.
     */
    private ArrayList<StringPair>   options;
    private HttpDevice        device;
    /**
     * The parsed state for the current house mode, set in findSelectedPosition. While it is null,
     * mode picks are ignored.
     */
    private ThermostatState         currentSetPoint;


    public PresetModeHVACNestLayout(Context context, AttributeSet attbs) {
        super(context, attbs);
    }

    /**
     * Uses the heat-cool label when the device states contain the serviceId key checked here.
     * Otherwise it uses the generic auto label.
     */
    private String getAutoModeLabel(Map<String, Map<String, HttpDeviceState>> setpointModes) {
        String label;
        if (setpointModes.containsKey("urn:micasaverde-com:serviceId:VeraConnectWWN1")) {
            label = getContext().getString(R.string.ui7_cmd_thermostat_set_mode_heatcool);
        } else {
            label = getContext().getString(ThermostatMode.MODE_AUTO.getLabelResId());
        }
        return label;
    }

    /**
     * Lists unchanged first, then each of off, auto, heat, cool and eco whose key appears as a
     * substring of the Commands value, always in that order. With no device or no Commands state,
     * the list is left cleared and the adapter is not notified.
     */
    private void populateOptions() {
        options.clear();
        Map<String, HttpDeviceState> state = device == null ? null : device.states.get("urn:micasaverde-com:serviceId:HaDevice1");
        if (state == null || !state.containsKey("Commands")) {
            return;
        }

        String commands = state.get("Commands").value;

        StringPair item = new StringPair();
        item.setKey(ThermostatMode.MODE_UNCHANGED.name());
        item.setValue(getContext().getString(ThermostatMode.MODE_UNCHANGED.getLabelResId()));
        this.options.add(item);

        if (commands.contains(ThermostatMode.MODE_OFF.getKey())) {
            item = new StringPair();
            item.setKey(ThermostatMode.MODE_OFF.name());
            item.setValue(getContext().getString(ThermostatMode.MODE_OFF.getLabelResId()));
            this.options.add(item);
        }

        if (commands.contains(ThermostatMode.MODE_AUTO.getKey())) {
            item = new StringPair();
            item.setKey(ThermostatMode.MODE_AUTO.name());
            String label = getAutoModeLabel(device.states);
            item.setValue(label);
            this.options.add(item);
        }

        if (commands.contains(ThermostatMode.MODE_HEAT.getKey())) {
            item = new StringPair();
            item.setKey(ThermostatMode.MODE_HEAT.name());
            item.setValue(getContext().getString(ThermostatMode.MODE_HEAT.getLabelResId()));
            this.options.add(item);
        }

        if (commands.contains(ThermostatMode.MODE_COOL.getKey())) {
            item = new StringPair();
            item.setKey(ThermostatMode.MODE_COOL.name());
            item.setValue(getContext().getString(ThermostatMode.MODE_COOL.getLabelResId()));
            this.options.add(item);
        }

        if (commands.contains(ThermostatMode.MODE_ECO.getKey())) {
            item = new StringPair();
            item.setKey(ThermostatMode.MODE_ECO.name());
            item.setValue(getContext().getString(ThermostatMode.MODE_ECO.getLabelResId()));
            this.options.add(item);
        }
        optionAdapter.notifyDataSetChanged();
    }

    /**
     * The options start empty; entries arrive later through populateOptions. The listener maps a
     * position straight into options, so this list and the adapter must stay in the same order.
     */
    private void setupModeSpinner() {
        options = new ArrayList<>(0);
        optionAdapter = new DropDownAdapter(getContext());

        options.clear();
        optionAdapter.setItems(options);

        if (modeSpinner != null) {
            modeSpinner.setAdapter(optionAdapter);
            modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                    onModeSelected(options.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapter) {
                }
            });
        }
    }

    private void bindViews() {
        nameView = (TextView) findViewById(R.id.nameTextView);
        modeSpinner = (Spinner) findViewById(R.id.spinner);
        topSetPoint = (PresetModeSetPointControl) findViewById(R.id.topSetPointControl);
        bottomSetPoint = (PresetModeSetPointControl) findViewById(R.id.bottomSetPointControl);

        if (getContext() instanceof PresetModesActivity) {
            fragment = ((PresetModesActivity) getContext()).getPresetModesFragment();
        }
        setupModeSpinner();
        // At inflation no device is set yet, so this only clears the list. Real entries come from
        // setupValues.
        populateOptions();
    }

    /**
     * Scans every ThermostatMode for a name equal to the key, ignoring case.
     */
    private void onModeSelected(StringPair item) {
        ThermostatMode newMode = null;
        for (ThermostatMode thermostatMode : ThermostatMode.values()) {
            if (thermostatMode.name().equalsIgnoreCase(item.getKey())) {
                newMode = thermostatMode;
            }
        }
        // currentSetPoint is set by findSelectedPosition. Without a matching state the selection
        // is ignored.
        if (newMode == null || currentSetPoint == null || newMode == currentSetPoint.getMode()) {
            return;
        }
        // The mode is recorded on currentSetPoint before the null checks, so it changes even when
        // no update is sent. When setupValues selects the stored mode, onItemSelected returns
        // early because the mode equals currentSetPoint's, so nothing is sent.
        currentSetPoint.setMode(newMode);
        if (fragment == null || device == null) {
            return;
        }
        HouseMode.ModeType modeType = fragment.getModeType();
        fragment.showLoading();
        // Errors are logged and mapped to false, so hideLoading runs whether the update succeeds
        // or fails.
        new HvacModeOnlyUpdate(newMode.hvacMode, device.id, modeType).execute()
            .onErrorReturn(throwable -> {
                    throwable.printStackTrace();
                    return false;
                }
            ).subscribe(result -> fragment.hideLoading());
    }

    /**
     * Parses the device's states and picks the one whose id equals the mode type's position. It
     * returns the index of that state's mode in options, or 0 (the unchanged entry once options
     * are filled) when nothing matches. currentSetPoint is set even if the mode has no option, and
     * then the loop goes on to later states. When no state matches, currentSetPoint keeps its
     * earlier value.
     */
    private int findSelectedPosition() {
        HouseModeSettings settings = HouseModeSettingsSource.loadCurrentSettings();
        HouseMode.ModeType modeType = fragment.getModeType();
        // True only when settings loaded and the stored setting for this mode type has
        // customSettings false.
        boolean customSetpoints = settings != null && !settings.houseModeSetting.get(modeType).customSettings;
        if (device != null) {
            Set<ThermostatState> statesSet = ModeSettingParser.parseModes(device, customSetpoints);
            int modePosition = modeType.position;
            for (ThermostatState state : statesSet) {
                if (state.getId() == modePosition) {
                    currentSetPoint = state;
                    int position = -1;
                    for (StringPair item : options) {
                        position++;
                        if (item.getKey().equalsIgnoreCase(state.getMode().name())) {
                            return position;
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Views are bound once inflation completes, before any setupValues call can use them.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * A null component or a payload that is not an HttpDevice is ignored, and visibility is left
     * as it was.
     */
    public void setupValues(ListItemComponent component) {
        if (component == null || !(component.getPayload() instanceof HttpDevice)) {
            return;
        }
        setVisibility(View.VISIBLE);
        device = (HttpDevice) component.getPayload();
        nameView.setText(device.name);
        populateOptions();
        // populateOptions must run first, because findSelectedPosition searches the freshly built
        // options.
        int selectedPosition = findSelectedPosition();

        modeSpinner.setSelection(selectedPosition);

        Map<String, HttpDeviceState> state = device.states.get("urn:micasaverde-com:serviceId:HaDevice1");
        if (state == null || !state.containsKey("Commands")) {
            return;
        }
        DeviceState commandState = state.get("Commands");
        // Commands is matched by substring. A device that lists both the heat and cool commands
        // shows both controls. currentSetPoint may still be null here if no parsed state matched
        // the mode type.
        if (commandState.value.contains("thermostat_mode_heat")) {
            topSetPoint.setVisibility(View.VISIBLE);
            topSetPoint.showSetPoint(currentSetPoint, false, this);
        } else {
            topSetPoint.setVisibility(View.GONE);
        }
        if (commandState.value.contains("thermostat_mode_cool")) {
            bottomSetPoint.setVisibility(View.VISIBLE);
            bottomSetPoint.showSetPoint(currentSetPoint, true, this);
        } else {
            bottomSetPoint.setVisibility(View.GONE);
        }
    }

    @Override public void onModeSettingChanged(ThermostatState state, boolean isCool) {
        String value;
        // Auto sends both set points as "heat,cool" with one decimal each, e.g. 20 and 24 give
        // "20.0,24.0". The decimal separator is always a point. Other modes send only the
        // heat set point.
        if (state.getMode() == ThermostatMode.MODE_AUTO) {
            value = String.format(Locale.US, "%.1f,%.1f", Double.valueOf(state.getHeatSetPoint()), Double.valueOf(state.getCoolSetPoint()));
        } else {
            value = String.valueOf(state.getHeatSetPoint());
        }
        // The value is built first, but nothing is sent without a fragment and a device.
        if (fragment == null || device == null) {
            return;
        }
        fragment.showLoading();
        // Errors are logged and mapped to false, so loading is always hidden afterwards.
        new HvacTemperatureUpdate(value, device.id, fragment.getModeType()).execute()
            .onErrorReturn(throwable -> {
                    throwable.printStackTrace();
                    return false;
                }
            ).subscribe(result -> fragment.hideLoading());
    }
}
