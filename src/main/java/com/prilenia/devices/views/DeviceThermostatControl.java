/*
 * Renders a thermostat card from one DeviceThermostatComponent: current temperature and humidity
 * text, up to five mode buttons, a left (heat) and a right (cool) setpoint control, and a leaf
 * icon. setComponent resets the views and sorts each child by type. Buttons set the mode, arc
 * components are collected, and switch components go to a callback. It then refreshes the
 * setpoints along one of two paths chosen by ControllerChecks.isNewFirmware. The fields
 * currentMode, minSetPoint, maxSetPoint and setPointStep are shared state: buttons and
 * createStateForComponent write the mode, readSetPointRange writes the bounds, and every
 * SensorValue builder reads them, so the range must be read before states are built. Tapping an
 * enabled setpoint control opens its dialog, and the inner SetPointListener pushes edits back into
 * the matching control.
 */
package com.prilenia.devices.views;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.homeautomation.signature.R;
import com.prilenia.core.DataCoreManager;
import com.prilenia.devices.components.DeviceArcComponent;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceSwitchComponent;
import com.prilenia.devices.components.DeviceThermostatComponent;
import com.prilenia.devices.components.SensorValue;
import com.prilenia.modes.ThermostatMode;
import com.prilenia.devicehelpers.DeviceStatusFormatter;
import com.prilenia.devicehelpers.ToggleState;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.zwavesettings.extensions.DeviceSettingExtensionsKt;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.Display;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for its own two setpoint controls. refreshComponents attaches it only
 * when the primary arc component is enabled, so a disabled device leaves both controls without a
 * click handler.
 */
public class DeviceThermostatControl extends ConstraintLayout implements View.OnClickListener {
    /**
     * Returned by selectModeSegment when no mode segment applies, and used as the starting
     * variable name in setComponent. An empty range makes parseMin and parseMax fall back to their
     * defaults.
     */
    private static final String HTTP_DEFAULT_VALUE = "";
    /**
     * Upper bound used by the readSetPointRange fallback when the device has no Range variable, or
     * when the control state's maxValue fails to parse.
     */
    private static final double DEFAULT_MAX_HALF_DEGREE_CELSIUS = 100.0;
    /**
     * Celsius step, chosen by readSetPointRange when DataCoreManager.IS_FAHRENHEIT is false.
     */
    private static final double DEFAULT_STEP_HALF_DEGREE = 0.5;
    /**
     * Fahrenheit step, and also the fallback when a WWN SetpointStep value fails to parse.
     */
    private static final double DEFAULT_STEP_DEGREE = 1.0;
    /**
     * Maximum returned by parseMax when the range has no comma or its upper part fails to parse.
     */
    private static final double DEFAULT_MAX_SETPOINT = 100.0;
    /**
     * Parameter name, matched case-insensitively, whose value becomes the variable name given to
     * every valid arc component on the new-firmware path.
     */
    private static final String TEMP_CONTROL_STATE_PARAMETER_LABEL = "item";


    // VIEWS
    private TextView currentTempTextView;
    private TextView humidityTextView;
    /**
     * setupThermostatButtonsValues maps the mode buttons by control code: 1 is off, 2 auto, 3
     * cool, 4 heat and 5 eco or eco_heat.
     */
    private DeviceButtonControl action1Button;
    private DeviceButtonControl action2Button;
    private DeviceButtonControl action3Button;
    private DeviceButtonControl action4Button;
    private DeviceButtonControl action5Button;
    /**
     * The left control carries the primary (heat) setpoint and the right one the secondary (cool)
     * setpoint. updateSetPoint is called with true for left and false for right everywhere in this
     * class.
     */
    private DeviceSetPointControl leftSetPointControl;
    private DeviceSetPointControl rightSetPointControl;
    /**
     * Hidden by hideAllButtons at the start of each setComponent, and shown again only by the WWN
     * energy-mode check in refreshComponents.
     */
    private ImageView leafImage;
    /**
     * Its percent is set by updateGuideline from which views ended up visible.
     */
    private Guideline verticalGuideline;

    /**
     * Rebuilt on every setComponent call from the component's children. refreshSingleComponent
     * also reads it to find pending actions.
     */
    private final Collection<DeviceArcComponent> arcComponents = new ArrayList<>(0);
    /**
     * Reset on every click and replaced by whichever setpoint dialog was created.
     */
    private Dialog dialog;

    /**
     * Starts as OFF and persists across setComponent calls. It changes only when an updated mode
     * button is seen, or when createStateForComponent detects a heater setpoint.
     */
    private ThermostatMode currentMode = ThermostatMode.OFF;
    /**
     * Defaults of 0, 100 and 1 apply until readSetPointRange first runs. After that each call
     * overwrites only the values it finds.
     */
    private double minSetPoint;
    private double maxSetPoint = 100;
    private double setPointStep = 1;

    /**
     * Used from XML, since it takes an AttributeSet and inflates its own layout.
     */
    public DeviceThermostatControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        dialog = null;

        // Attaches the layout's children to this view, so bindViews must run after this call.
        View.inflate(context, R.layout.device_control_thermostat, this);

        int padding = context.getResources().getDimensionPixelSize(R.dimen.general_padding);
        // Applies the general padding on the left, right and bottom, with no top padding.
        setPadding(padding, 0, padding, padding);

        bindViews();
    }

    // For parsing ranges from server
    private static double parseMax(String range) {
        // Takes the text after the first comma. For example, "10,32" gives 32.0, and "10,abc"
        // gives 100.0 because the parse falls back.
        if (!TextUtils.isEmpty(range) && range.contains(",")) {
            return NumberUtils.parseDouble(range.substring(range.indexOf(",") + 1), DEFAULT_MAX_SETPOINT);
        }

        return DEFAULT_MAX_SETPOINT;
    }

    // For parsing ranges from servers
    private static double parseMin(String range) {
        // Takes the text before the first comma. For example, "10,32" gives 10.0. An empty range,
        // or one without a comma, gives 0.
        if (!TextUtils.isEmpty(range) && range.contains(",")) {
            return NumberUtils.parseDouble(range.substring(0, range.indexOf(",")), 0.0);
        }

        return 0;
    }

    protected void bindViews() {
        // Every field used later is bound here. Each ID must exist in device_control_thermostat.
        currentTempTextView = findViewById(R.id.currentTempTextView);
        humidityTextView = findViewById(R.id.humidityTv);
        action1Button = findViewById(R.id.action1Button);
        action2Button = findViewById(R.id.action2Button);
        action3Button = findViewById(R.id.action3Button);
        action4Button = findViewById(R.id.action4Button);
        action5Button = findViewById(R.id.action5Button);
        leftSetPointControl = findViewById(R.id.leftSetPointControl);
        rightSetPointControl = findViewById(R.id.rightSetPointControl);
        leafImage = findViewById(R.id.leafImage);
        verticalGuideline = findViewById(R.id.vertical_guideline);
    }

    public void setComponent(DeviceThermostatComponent component, rx.functions.Action1<DeviceSwitchComponent> switchComponentCallback) {
        // A null component hides the whole view and leaves every other state untouched.
        if (component != null) {
            setVisibility(VISIBLE);
            // Everything starts hidden. The child loop and refreshComponents then show only what
            // applies, so leftover visibility from a previous component is cleared.
            hideAllButtons();
            setupCurrentTemperatureText(component);
            setupHumidityText(component);

            // Clearing the collection prevents arcs from an earlier component from being refreshed
            // again.
            arcComponents.clear();

            // Buttons are processed in child order, so when several updated buttons appear the
            // last one decides currentMode. This happens before any setpoint refresh reads the
            // mode.
            for (DeviceControlComponent deviceControlComponent : component.getChildren()) {
                if (deviceControlComponent instanceof DeviceButtonComponent) {
                    setupThermostatButtonsValues(deviceControlComponent);
                } else if (deviceControlComponent instanceof DeviceArcComponent) {
                    arcComponents.add((DeviceArcComponent) deviceControlComponent);
                } else if (deviceControlComponent instanceof DeviceSwitchComponent) {
                    // A switch child is skipped when it has no device or when its device type
                    // equals the one excluded type string (compared case-insensitively). Otherwise
                    // it is handed to the callback, if a callback was given.
                    boolean isExcluded = deviceControlComponent.getDevice() == null || deviceControlComponent.getDevice().getDevice().deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_REF:1");
                    if (!isExcluded && switchComponentCallback != null) {
                        switchComponentCallback.call((DeviceSwitchComponent) deviceControlComponent);
                    }
                }
            }

            // The new-firmware path picks arcs by control code according to the current mode. The
            // other path refreshes only the first enabled arc.
            if (ControllerChecks.isNewFirmware()) {
                final Collection<String> validCommands = new ArrayList<>();
                // OFF and ECO add nothing here, so no arc matches and no setpoint refresh happens
                // on this path.
                switch (currentMode) {
                    case HEAT:
                        validCommands.add("heating_setpoint");
                        break;
                    case COOL:
                        validCommands.add("cooling_setpoint");
                        break;
                    case AUTO:
                        validCommands.add("cooling_setpoint");
                        validCommands.add("heating_setpoint");
                        break;
                }

                List<DeviceArcComponent> validComponents = new ArrayList<>();
                String temperatureVariableName = HTTP_DEFAULT_VALUE;
                for (DeviceArcComponent arcComponent : arcComponents) {
                    // Only the first state's control code is examined, so each arc is expected to
                    // have at least one state.
                    if (validCommands.contains(arcComponent.getDeviceControl().states.get(0).controlCode)) {
                        validComponents.add(arcComponent);
                    }

                    // A heater_setpoint arc is never in validCommands. It only donates its item
                    // parameter here and its display value below.
                    if (arcComponent.getDeviceControl().states.get(0).controlCode.equals("heater_setpoint")) {
                        for (ControlStateCommandParametersItem parameter : arcComponent.getDeviceControl().states.get(0).controlStateCommand.parameters) {
                            // If several parameters match, the last one wins. With none, the name
                            // stays at HTTP_DEFAULT_VALUE.
                            if (parameter.name.equalsIgnoreCase(TEMP_CONTROL_STATE_PARAMETER_LABEL)) {
                                temperatureVariableName = parameter.value;
                            }
                        }
                    }
                }

                // In HEAT or COOL with a heater arc present, the first valid arc is rebuilt so
                // that its first state shows the heater arc's display value.
                if (currentMode == ThermostatMode.HEAT || currentMode == ThermostatMode.COOL) {
                    DeviceControlComponent heatComponent = DeviceSettingExtensionsKt.findArcComponentByControlCode(arcComponents, "heater_setpoint");
                    if (heatComponent != null && validComponents.size() > 0) {
                        // Copies the valid arc's first display and overrides only its value.
                        Display showDisplays = new Display.Builder(validComponents
                                .get(0)
                                .getDeviceControl().states.get(0)
                                .display)
                                .setValue(heatComponent.getDeviceControl().states.get(0)
                                        .display
                                        .value)
                                .build();
                        DeviceControlState controlStates = new DeviceControlState.Builder(validComponents
                                .get(0)
                                .getDeviceControl().states.get(0))
                                .setDisplay(showDisplays)
                                .build();


                        // Replaces the control's states with the single rebuilt state, so any
                        // other states of that control are dropped.
                        validComponents.get(0).setDeviceControl(new DeviceControl.Builder(validComponents.get(0).getDeviceControl())
                                .setStates(Arrays.asList(controlStates))
                                .build());
                    }
                }

                // Every valid arc gets the same variable name, including the empty default.
                for (DeviceArcComponent arcComponent : validComponents) {
                    arcComponent.setVariableName(temperatureVariableName);
                }

                // The label comes from the first valid arc's device states, and that arc also
                // becomes primaryDevice in refreshComponents.
                if (validComponents.size() > 0) {
                    refreshComponents(validComponents, formatStates(validComponents.get(0).getDevice()));
                }
            } else {
                // Uses the first enabled arc. If none is enabled, no setpoint is refreshed, but
                // the guideline is still updated.
                DeviceArcComponent temperatureComponent = findEnabledComponent(arcComponents);
                if (temperatureComponent != null) {
                    // Pending action data on any collected arc, not only the enabled one, switches
                    // to the overlay refresh.
                    boolean hasComponentsUpdated = hasPendingActions(arcComponents);
                    if (!hasComponentsUpdated) {
                        refreshComponents(Arrays.asList(temperatureComponent), formatStates(temperatureComponent.getDevice()));
                    } else {
                        // Refreshes from device states first, then overlays the values from the
                        // pending actions.
                        refreshSingleComponent(temperatureComponent, formatStates(temperatureComponent.getDevice()));
                    }
                }
            }

            // Runs last so that it sees the final visibility of the setpoint controls and buttons.
            updateGuideline();
        } else {
            setVisibility(GONE);
        }
    }

    private String selectModeSegment(String range) {
        // Given "A;B;C", HEAT takes C, COOL takes B and AUTO takes A. With only "A;B", both HEAT
        // and COOL take B.
        if (range.contains(";")) {
            switch (currentMode) {
                case HEAT:
                    //Can't use indexOf due to multiple ";"
                    return range.substring(range.lastIndexOf(";") + 1);
                case COOL:
                    int startIndex = range.indexOf(";") + 1;
                    // Searches from just after the first semicolon. If there is no second
                    // semicolon, the segment runs to the end of the string.
                    int lastIndex = range.indexOf(";", startIndex);
                    if (lastIndex < 0) {
                        lastIndex = range.length();
                    }
                    return range.substring(startIndex, lastIndex);
                case AUTO:
                    // AUTO uses the first segment, which is everything before the first semicolon.
                    return range.substring(0, range.indexOf(";"));
            }
        }

        // OFF and ECO, or a range with no semicolon, end here. The later parsing then yields the
        // default range of 0 to 100.
        return HTTP_DEFAULT_VALUE;
    }


    // Delegate functions

    @Override
    public void onClick(View v) {
        // Each click discards the previous dialog reference before choosing a new one.
        dialog = null;
        // The toggle is turned off first and turned back on only when a dialog is actually shown.
        // A click from any other view leaves it off.
        ToggleState.getInstance().setEnabled(false);
        SetPointListener setPointListener = new SetPointListener();

        if (v.getId() == R.id.leftSetPointControl) {
            dialog = leftSetPointControl.createSetPointDialog(setPointListener);
        } else if (v.getId() == R.id.rightSetPointControl) {
            dialog = rightSetPointControl.createSetPointDialog(setPointListener);
        }

        if (dialog != null) {
            ToggleState.getInstance().setEnabled(true);
            dialog.show();
        }
    }

    protected void setupThermostatButtonsValues(DeviceControlComponent deviceControlComponent) {
        // The caller checks the type with instanceof first, so this cast holds.
        DeviceButtonComponent button = ((DeviceButtonComponent) deviceControlComponent);

        // Without a control code the button cannot be mapped, so it stays hidden and the mode is
        // not changed.
        if (button.getControlState() == null || button.getControlState().controlCode == null) {
            return;
        }

        String controlCode = button.getControlState().controlCode;
        if (controlCode.equalsIgnoreCase("thermostat_mode_off")) {
            action1Button.setVisibility(VISIBLE);
            action1Button.setSelectedBackgroudResId(R.drawable.button_thermostat_off_selected);
            action1Button.setupValues(button);
            // A button is shown whether or not it is updated. Only an updated button changes
            // currentMode.
            if (button.isUpdated()) {
                currentMode = ThermostatMode.OFF;
            }
        } else if (controlCode.equalsIgnoreCase("thermostat_mode_cool")) {
            action3Button.setVisibility(VISIBLE);
            action3Button.setSelectedBackgroudResId(R.drawable.button_thermostat_cool_selected);
            action3Button.setupValues(button);
            if (button.isUpdated()) {
                currentMode = ThermostatMode.COOL;
            }
        } else if (controlCode.equalsIgnoreCase("thermostat_mode_heat")) {
            action4Button.setVisibility(VISIBLE);
            action4Button.setSelectedBackgroudResId(R.drawable.button_thermostat_heat_selected);
            action4Button.setupValues(button);
            if (button.isUpdated()) {
                currentMode = ThermostatMode.HEAT;
            }
        } else if (controlCode.equalsIgnoreCase("thermostat_mode_auto")) {
            action2Button.setVisibility(VISIBLE);
            action2Button.setSelectedBackgroudResId(R.drawable.button_thermostat_eco_selected);
            action2Button.setupValues(button);
            if (button.isUpdated()) {
                currentMode = ThermostatMode.AUTO;
            }
        } else if (controlCode.equalsIgnoreCase("thermostat_mode_eco") || controlCode.equalsIgnoreCase("thermostat_mode_eco_heat")) {
            action5Button.setVisibility(VISIBLE);
            action5Button.setSelectedBackgroudResId(R.drawable.button_thermostat_eco_selected);
            action5Button.setupValues(button);
            if (button.isUpdated()) {
                currentMode = ThermostatMode.ECO;
            }
        }
    }


    // Private

    private static double getArgumentOrDefault(Map<String, String> actionArguments, String key, double defaultValue) {
        // Matches the key case-insensitively and returns the first match it finds. A value that
        // fails to parse gives defaultValue.
        for (String mapKey : actionArguments.keySet()) {
            if (mapKey.equalsIgnoreCase(key)) {
                return NumberUtils.parseDouble(actionArguments.get(mapKey), defaultValue);
            }
        }

        // A missing key is written back into the caller's map as the default's string form. For
        // example, key NewCoolSetpoint with default 10.0 stores "10.0", so later lookups in the
        // same map find it.
        actionArguments.put(key, String.valueOf(defaultValue));
        return defaultValue;
    }

    private SensorValue createStateForComponent(DeviceControlComponent component, String formattedComponentLabel) {
        // An empty built state is kept when no state below is chosen.
        DeviceControlState creationState = new DeviceControlState.Builder().build();
        if (component.getDeviceControl() != null && component.getDeviceControl().states != null && component.getDeviceControl().states.size() > 0) {
            DeviceControl control = component.getDeviceControl();
            // With several states, it picks the first state whose display variable's live value on
            // the device equals the display value, ignoring case. States with an incomplete
            // display are skipped.
            if (control.states.size() != 1) {
                for (DeviceControlState state : control.states) {
                    Display display = state.display;
                    if (display == null || TextUtils.isEmpty(display.variable) || display.value == null || TextUtils.isEmpty(display.service)) {
                        continue;
                    }
                    String variable = display.variable;
                    String value = display.value;
                    String service = display.service;
                    if (component.getDevice().getDevice().states.containsKey(service) && component.getDevice().getDevice().states.get(service).containsKey(variable)) {
                        if (component.getDevice().getDevice().states.get(service).get(variable).value.equalsIgnoreCase(value)) {
                            creationState = state;
                            break;
                        }
                    }
                }
            } else {
                // A single state is used directly, without any comparison.
                creationState = control.states.get(0);
            }
        }

        double currentValue = 0;
        DeviceWithStaticData componentDevice = component.getDevice();
        final boolean isNewFw = ControllerChecks.isNewFirmware();
        // New firmware reads the value from the first state's display and rounds it to hundredths,
        // falling back to 0. For example, "21.456" becomes 21.46.
        if (isNewFw) {
            currentValue = NumberUtils.roundToHundredth(NumberUtils.parseDouble(component.getDeviceControl().states.get(0).display.value, 0));
        } else if (componentDevice != null && componentDevice.getDevice() != null) {
            // Legacy firmware looks up the service from the chosen state, but the variable name
            // from the component's own control state. Each missing piece leaves the value at 0.
            if (componentDevice.getDevice().states != null && componentDevice.getDevice().states.containsKey(creationState.display.service)) {
                Map<String, HttpDeviceState> variableMap = componentDevice.getDevice().states.get(creationState.display.service);

                if (component.getControlState() != null) { //component might have state...
                    if (component.getControlState().display != null) { //component might serve display...

                        if (component.getControlState().display.variable != null) {//there might be a variable to put the value...
                            if (variableMap.get(component.getControlState().display.variable) != null) { //the variable map might not contain the variable

                                String value = variableMap.get(component
                                        .getControlState().display.variable).value;
                                if (value != null) { //if we have a value, then parse it
                                    currentValue = NumberUtils.roundToHundredth(NumberUtils
                                            .parseDouble(value, 0));
                                }
                            }
                        }
                    }
                }
            }
        }

        if (componentDevice != null) {
            // A device of the heater type with a heater_setpoint state forces the mode to HEAT,
            // and that mode is used for the unit below.
            if (componentDevice.getDevice().deviceType.equalsIgnoreCase("urn:schemas-upnp-org:device:Heater:1") && creationState.controlCode.equalsIgnoreCase("heater_setpoint")) {
                currentMode = ThermostatMode.HEAT;
            }
        }

        // Calculate values
        readSetPointRange((DeviceArcComponent) component);
        // The bounds come from readSetPointRange, which has just run for this component and may
        // have overwritten the shared range fields.
        SensorValue sensorValue = new SensorValue();
        sensorValue.setRoundedValue(currentValue);
        sensorValue.setUnit(currentMode);
        sensorValue.setMaximum(maxSetPoint);
        sensorValue.setMinimum(minSetPoint);
        sensorValue.setSetPointStep(setPointStep);
        sensorValue.setLabel(formattedComponentLabel);
        // States built here are always marked invalid, whatever the mode.
        sensorValue.setValid(false);

        return sensorValue;
    }

    private SensorValue createSetPointState(Map<String, HttpDeviceState> modeStates, ThermostatMode mode, String formattedComponentLabel) {
        // Calculate value
        double roundedValue = NumberUtils.parseDouble(modeStates.get("CurrentSetpoint").value, 0);

        // Calculate bounds
        SensorValue sensorValue = new SensorValue();
        // The value is read from the mode map's "CurrentSetpoint" entry without rounding, so the
        // map is expected to contain that key.
        sensorValue.setRoundedValue(roundedValue);
        sensorValue.setUnit(mode);
        sensorValue.setMinimum(minSetPoint);
        sensorValue.setMaximum(maxSetPoint);
        sensorValue.setSetPointStep(setPointStep);
        // Marked valid only while the thermostat is in AUTO. In every other mode these states are
        // invalid.
        sensorValue.setValid(currentMode == ThermostatMode.AUTO);
        sensorValue.setLabel(formattedComponentLabel);

        return sensorValue;
    }

    private String formatStates(DeviceWithStaticData device) {
        // Builds the temperature label from the device's full state map. The same label is used
        // both as the card's superscript and as each setpoint's label.
        return DeviceStatusFormatter.temperatureLabelFromStates(getContext(), device.getDevice().states);
    }

    private void updateGuideline() {
        // Checks the current temperature text and four of the mode buttons. The setpoint test
        // requires both controls to be visible.
        boolean buttonsAreHidden = currentTempTextView.getVisibility() == GONE && action1Button.getVisibility() == GONE && action3Button.getVisibility() == GONE && action4Button.getVisibility() == GONE && action2Button.getVisibility() == GONE;
        boolean hasSetpointControls = leftSetPointControl.getVisibility() == VISIBLE && rightSetPointControl.getVisibility() == VISIBLE;
        // If all those views are hidden, the guideline moves to 100%. Otherwise it sits at 57.5%
        // when both setpoint controls show, and at 50% when they do not.
        float percentGuideline = buttonsAreHidden ? 1f : (hasSetpointControls ? 0.575f : 0.5f);
        verticalGuideline.setGuidelinePercent(percentGuideline);
    }

    private void setupCurrentTemperatureText(DeviceThermostatComponent component) {
        double temperature = component.getTemperature();

        // Any negative temperature hides the text, and zero is shown.
        if (temperature >= 0) {
            currentTempTextView.setVisibility(VISIBLE);
            final String indicator = formatStates(component.getDevice());

            // Formats the temperature with the unit label as its superscript.
            Editable editable = new SpannableStringBuilder(DeviceStatusFormatter.formatSuperscript(String.valueOf(component.getTemperature()), indicator));
            Spannable spannable = new SpannableString(" " + getContext().getString(R.string.ui7_general_ucase_inside));
            // Appends the inside label at half size. It is prefixed with a space so that it stays
            // apart from the number.
            spannable.setSpan(new RelativeSizeSpan(0.5f), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editable.append(spannable);

            currentTempTextView.setText(editable);
        } else {
            currentTempTextView.setVisibility(GONE);
        }
    }

    private void setupHumidityText(DeviceThermostatComponent component) {
        int humidity = component.getLevel();

        // Any negative level hides the humidity text. For example, a level of 45 is shown as 45
        // followed by the percent symbol.
        if (humidity >= 0) {
            humidityTextView.setVisibility(VISIBLE);
            String humidityValue = String.valueOf(component.getLevel()) + getContext().getString(R.string.percent_symbol);
            humidityTextView.setText(humidityValue);
        } else {
            humidityTextView.setVisibility(GONE);
        }
    }

    private void refreshComponents(List<DeviceArcComponent> componentsToRefresh, String formattedComponentLabel) {
        // The first element is treated as the primary device, so the list must not be empty. Every
        // caller passes at least one element.
        DeviceArcComponent primaryDevice = componentsToRefresh.get(0);

        // Both controls start hidden, and each branch below reveals only the ones it fills.
        leftSetPointControl.setVisibility(GONE);
        rightSetPointControl.setVisibility(GONE);

        // Bounds are read for the primary device before any SensorValue is built, because those
        // builders copy the shared range fields.
        readSetPointRange(primaryDevice);

        // A device with the WWN service gets both setpoints from its service maps. The choice
        // depends on the current mode.
        if (DeviceStatusFormatter.hasWwnService(primaryDevice.getDevice().getDevice())) {
            Map<String, Map<String, HttpDeviceState>> states = primaryDevice.getDevice().getDevice().states;

            switch (currentMode) {
                // HEAT fills the left control from the heat service. The right control gets an OFF
                // placeholder, and neither is shown if the heat service is absent.
                case HEAT:
                    if (states.containsKey("urn:upnp-org:serviceId:TemperatureSetpoint1_Heat")) {
                        leftSetPointControl.setVisibility(VISIBLE);
                        primaryDevice.setPrimarySetpoint(createSetPointState(states.get("urn:upnp-org:serviceId:TemperatureSetpoint1_Heat"), currentMode, formattedComponentLabel));

                        rightSetPointControl.setVisibility(VISIBLE);
                        primaryDevice.setSecondarySetpoint(createDefaultSetPointState(formattedComponentLabel));
                    }
                    break;
                // COOL mirrors HEAT: the right control gets the real cool setpoint and the left
                // one a placeholder.
                case COOL:
                    if (states.containsKey("urn:upnp-org:serviceId:TemperatureSetpoint1_Cool")) {
                        rightSetPointControl.setVisibility(VISIBLE);
                        primaryDevice.setSecondarySetpoint(createSetPointState(states.get("urn:upnp-org:serviceId:TemperatureSetpoint1_Cool"), ThermostatMode.COOL, formattedComponentLabel));

                        leftSetPointControl.setVisibility(VISIBLE);
                        primaryDevice.setPrimarySetpoint(createDefaultSetPointState(formattedComponentLabel));
                    }
                    break;
                // AUTO needs both services, and labels the left state HEAT and the right state
                // COOL.
                case AUTO:
                    if (states.containsKey("urn:upnp-org:serviceId:TemperatureSetpoint1_Heat") && states.containsKey("urn:upnp-org:serviceId:TemperatureSetpoint1_Cool")) {
                        leftSetPointControl.setVisibility(VISIBLE);
                        rightSetPointControl.setVisibility(VISIBLE);

                        primaryDevice.setPrimarySetpoint(createSetPointState(states.get("urn:upnp-org:serviceId:TemperatureSetpoint1_Heat"), ThermostatMode.HEAT, formattedComponentLabel));
                        primaryDevice.setSecondarySetpoint(createSetPointState(states.get("urn:upnp-org:serviceId:TemperatureSetpoint1_Cool"), ThermostatMode.COOL, formattedComponentLabel));
                    }
                    break;
                // OFF always shows both controls, each with a placeholder value of 0.
                case OFF:
                    leftSetPointControl.setVisibility(VISIBLE);
                    rightSetPointControl.setVisibility(VISIBLE);

                    primaryDevice.setPrimarySetpoint(createDefaultSetPointState(formattedComponentLabel));
                    primaryDevice.setSecondarySetpoint(createDefaultSetPointState(formattedComponentLabel));
                    break;
                // ECO fills each side only when both setpoint services exist and the supported
                // Commands list names the matching mode. Both sides use the ECO unit.
                case ECO:
                    if (states.containsKey("urn:upnp-org:serviceId:TemperatureSetpoint1_Heat") && states.containsKey("urn:upnp-org:serviceId:TemperatureSetpoint1_Cool")) {
                        if (states.containsKey("urn:micasaverde-com:serviceId:HaDevice1") && states.get("urn:micasaverde-com:serviceId:HaDevice1").containsKey("Commands")) {
                            String supportedCommands = states.get("urn:micasaverde-com:serviceId:HaDevice1").get("Commands").value;

                            if (supportedCommands.contains("thermostat_mode_heat")) {
                                leftSetPointControl.setVisibility(VISIBLE);
                                primaryDevice.setPrimarySetpoint(createSetPointState(states.get("urn:upnp-org:serviceId:TemperatureSetpoint1_Heat"), currentMode, formattedComponentLabel));
                            }

                            if (supportedCommands.contains("thermostat_mode_cool")) {
                                Map<String, HttpDeviceState> deviceStateMap = states.get("urn:upnp-org:serviceId:TemperatureSetpoint1_Cool");

                                rightSetPointControl.setVisibility(VISIBLE);
                                primaryDevice.setSecondarySetpoint(createSetPointState(deviceStateMap, currentMode, formattedComponentLabel));
                            }
                        }
                    }
                    break;
            }

            // The auto flag is set before updateSetPoint so that both controls render with it.
            primaryDevice.setAutoMode(currentMode == ThermostatMode.AUTO);
            leftSetPointControl.updateSetPoint(primaryDevice, true);
            rightSetPointControl.updateSetPoint(primaryDevice, false);

            // When a Commands list exists, it decides the final visibility of each control,
            // overriding the choices made per mode above.
            if (states.containsKey("urn:micasaverde-com:serviceId:HaDevice1") && states.get("urn:micasaverde-com:serviceId:HaDevice1").containsKey("Commands")) {
                String supportedCommands = states.get("urn:micasaverde-com:serviceId:HaDevice1").get("Commands").value;
                leftSetPointControl.setVisibility(supportedCommands.contains("thermostat_mode_heat") ? VISIBLE : GONE);
                rightSetPointControl.setVisibility(supportedCommands.contains("thermostat_mode_cool") ? VISIBLE : GONE);
            }

            // Leaf image
            if (states.containsKey("urn:upnp-org:serviceId:HVAC_UserOperatingMode1")) {
                // The leaf shows only when EnergyModeStatus equals EnergySavingsMode, ignoring
                // case. If the variable is missing, the leaf keeps its earlier visibility.
                Map<String, HttpDeviceState> deviceStateMap = states.get("urn:upnp-org:serviceId:HVAC_UserOperatingMode1");
                if (deviceStateMap.containsKey("EnergyModeStatus")) {
                    String modeValue = deviceStateMap.get("EnergyModeStatus").value;
                    leafImage.setVisibility(modeValue.equalsIgnoreCase("EnergySavingsMode") ? VISIBLE : GONE);
                }
            }
        } else if (ControllerChecks.isNewFirmware()) {
            // Each valid arc fills one side according to its first state's code. A cooling code
            // goes right and a heating code goes left.
            for (DeviceArcComponent componentToRefresh : componentsToRefresh) {
                if (componentToRefresh.getDeviceControl().states.get(0).controlCode.equals("cooling_setpoint")) {
                    rightSetPointControl.setVisibility(VISIBLE);
                    componentToRefresh.setSecondarySetpoint(createStateForComponent(componentToRefresh, formattedComponentLabel));
                    componentToRefresh.setAutoMode(currentMode == ThermostatMode.AUTO);
                    rightSetPointControl.updateSetPoint(componentToRefresh, false);
                } else if (componentToRefresh.getDeviceControl().states.get(0).controlCode.equals("heating_setpoint")) {
                    leftSetPointControl.setVisibility(VISIBLE);
                    componentToRefresh.setPrimarySetpoint(createStateForComponent(componentToRefresh, formattedComponentLabel));
                    componentToRefresh.setAutoMode(currentMode == ThermostatMode.AUTO);
                    leftSetPointControl.updateSetPoint(componentToRefresh, true);
                }
            }
        } else {
            // The legacy non-WWN path shows a single left control, built from the primary device's
            // own state.
            leftSetPointControl.setVisibility(VISIBLE);
            primaryDevice.setPrimarySetpoint(createStateForComponent(primaryDevice, formattedComponentLabel));
            primaryDevice.setAutoMode(currentMode == ThermostatMode.AUTO);
            leftSetPointControl.updateSetPoint(primaryDevice, true);
        }

        // Clicks are wired only for an enabled primary device. A disabled one clears any listener
        // left from before.
        leftSetPointControl.setOnClickListener(primaryDevice.isEnabled() ? this : null);
        rightSetPointControl.setOnClickListener(primaryDevice.isEnabled() ? this : null);
        // Leaves the toggle off after every refresh. onClick turns it on again only when a dialog
        // opens.
        ToggleState.getInstance().setEnabled(false);
    }

    private void readSetPointRange(DeviceArcComponent component) {
        // Writes minSetPoint, maxSetPoint and setPointStep. When the device has no state map, all
        // three keep their previous values.
        Map<String, Map<String, HttpDeviceState>> states = component.getDevice().getDevice().states;
        if (states != null) {
            Map<String, HttpDeviceState> wwnMap = states.get("urn:micasaverde-com:serviceId:VeraConnectWWN1");
            // Without the WWN service, the bounds come from the Range variable or the control's
            // display. The step comes from the temperature scale.
            if (wwnMap == null) {
                Map<String, HttpDeviceState> setpointMap = states.get("urn:upnp-org:serviceId:TemperatureSetpoint1");

                if (setpointMap != null && setpointMap.containsKey("Range")) {
                    // Attempt to parse min/max values from Range variable
                    String range = setpointMap.get("Range").value;

                    // Populate proper segment for current temperature scale and range of current mode
                    range = selectModeSegment(range);
                    // For example, the range "10,30/50,86;12,32/54,90;5,25/41,77" in HEAT with
                    // Celsius gives the segment "5,25/41,77", then "5,25", so min is 5 and max is
                    // 25.
                    range = DataCoreManager.IS_FAHRENHEIT ? fahrenheitPart(range) : celsiusPart(range);

                    minSetPoint = parseMin(range);
                    maxSetPoint = parseMax(range);
                } else {
                    // Fallback range
                    if (component.getControlState() != null && component.getControlState().display != null) {
                        // With no Range variable, the bounds come from the control state's
                        // display. A min that fails to parse becomes 0, and a max that fails
                        // becomes 100.
                        minSetPoint = NumberUtils.parseDouble(component.getControlState().display.minValue, 0);
                        maxSetPoint = NumberUtils.parseDouble(component.getControlState().display.maxValue, DEFAULT_MAX_HALF_DEGREE_CELSIUS);
                    } else {
                        minSetPoint = 0;
                        maxSetPoint = DEFAULT_MAX_HALF_DEGREE_CELSIUS;
                    }
                }

                // Step is one degree in Fahrenheit and half a degree in Celsius
                setPointStep = DataCoreManager.IS_FAHRENHEIT ? DEFAULT_STEP_DEGREE : DEFAULT_STEP_HALF_DEGREE;
            } else {
                // WWN thermostat reports its own step and bounds
                for (String variableName : wwnMap.keySet()) {
                    // Variable names match case-insensitively. If a WWN variable is missing, the
                    // matching field keeps the value from the previous read.
                    if (variableName.equalsIgnoreCase("SetpointStep")) {
                        setPointStep = NumberUtils.parseDouble(wwnMap.get(variableName).value, DEFAULT_STEP_DEGREE);
                    } else if (variableName.equalsIgnoreCase("SetpointMin")) {
                        minSetPoint = NumberUtils.parseDouble(wwnMap.get(variableName).value, 0);
                    } else if (variableName.equalsIgnoreCase("SetpointMax")) {
                        // A max that fails to parse becomes 0, unlike the non-WWN fallback of 100.
                        maxSetPoint = NumberUtils.parseDouble(wwnMap.get(variableName).value, 0);
                    }
                }
            }
        }
    }

    private static String celsiusPart(String range) {
        // Takes the text before the first slash. For example, "5,25/41,77" gives "5,25". Text
        // without a slash is returned unchanged.
        if (!TextUtils.isEmpty(range) && range.contains(("/"))) {
            return range.substring(0, range.indexOf("/"));
        }
        return range;
    }

    private static String fahrenheitPart(String range) {
        // Takes the text after the first slash. For example, "5,25/41,77" gives "41,77". Text
        // without a slash is returned unchanged.
        if (!TextUtils.isEmpty(range) && range.contains(("/"))) {
            return range.substring(range.indexOf("/") + 1);
        }
        return range;
    }

    private double resolveCoolSetpoint(Map<String, String> actionData, DeviceControlComponent primaryComponent) {
        // The key check here is exact, while getArgumentOrDefault matches case-insensitively. Any
        // other mode, or a missing key, falls back to the device's stored cool setpoint, and then
        // to minSetPoint.
        if (currentMode == ThermostatMode.AUTO && actionData.containsKey("NewCoolSetpoint")) {
            return getArgumentOrDefault(actionData, "NewCoolSetpoint", minSetPoint);
        } else if (currentMode == ThermostatMode.COOL && actionData.containsKey("NewCurrentSetpoint")) {
            return getArgumentOrDefault(actionData, "NewCurrentSetpoint", minSetPoint);
        } else {
            // Default simply pick up previous values
            return readCurrentSetpoint(primaryComponent.getDevice().getDevice().states, "urn:upnp-org:serviceId:TemperatureSetpoint1_Cool", minSetPoint);
        }
    }

    private double resolveHeatSetpoint(Map<String, String> actionData, DeviceControlComponent primaryComponent) {
        // Mirrors resolveCoolSetpoint, using the heat argument in AUTO, NewCurrentSetpoint in
        // HEAT, and the stored heat setpoint otherwise.
        if (currentMode == ThermostatMode.AUTO && actionData.containsKey("NewHeatSetpoint")) {
            return getArgumentOrDefault(actionData, "NewHeatSetpoint", minSetPoint);
        } else if (currentMode == ThermostatMode.HEAT && actionData.containsKey("NewCurrentSetpoint")) {
            return getArgumentOrDefault(actionData, "NewCurrentSetpoint", minSetPoint);
        } else {
            // Default simply pick up previous values
            return readCurrentSetpoint(primaryComponent.getDevice().getDevice().states, "urn:upnp-org:serviceId:TemperatureSetpoint1_Heat", minSetPoint);
        }
    }

    private static double readCurrentSetpoint(Map<String, Map<String, HttpDeviceState>> states, String serviceId, double defaultValue) {
        // Returns defaultValue when the service or its CurrentSetpoint is missing, or when the
        // value fails to parse.
        if (states.containsKey(serviceId)) {
            Map<String, HttpDeviceState> modeVariable = states.get(serviceId);

            if (modeVariable.containsKey("CurrentSetpoint")) {
                return NumberUtils.parseDouble(modeVariable.get("CurrentSetpoint").value, defaultValue);
            }
        }

        return defaultValue;
    }

    private SensorValue createDefaultSetPointState(String formattedComponentLabel) {
        // Placeholder state with the OFF unit and a value of 0, using the current shared bounds
        // and step.
        SensorValue sensorValue = new SensorValue();
        sensorValue.setUnit(ThermostatMode.OFF);
        sensorValue.setRoundedValue(0);
        sensorValue.setMinimum(minSetPoint);
        sensorValue.setMaximum(maxSetPoint);
        sensorValue.setSetPointStep(setPointStep);
        sensorValue.setValid(currentMode == ThermostatMode.AUTO);
        sensorValue.setLabel(formattedComponentLabel);

        return sensorValue;
    }

    private SensorValue applyCoolSetpoint(SensorValue currentState, String formattedComponentLabel, double roundedValue) {
        // Updates the given SensorValue in place, and builds a placeholder only when none is
        // given.
        final SensorValue state = currentState == null ? createDefaultSetPointState(formattedComponentLabel) : currentState;
        state.setRoundedValue(roundedValue);
        // The COOL unit is kept only while the mode is COOL or AUTO. In any other mode the side
        // shows as OFF.
        state.setUnit(currentMode == ThermostatMode.COOL || currentMode == ThermostatMode.AUTO ? ThermostatMode.COOL : ThermostatMode.OFF);
        state.setMinimum(minSetPoint);
        state.setMaximum(maxSetPoint);
        state.setSetPointStep(setPointStep);
        state.setValid(currentMode == ThermostatMode.AUTO);

        return state;
    }

    private SensorValue applyHeatSetpoint(SensorValue state, String formattedComponentLabel, double roundedValue) {
        // Heat counterpart of applyCoolSetpoint. The HEAT unit is kept only in HEAT or AUTO.
        final SensorValue newState = state == null ? createDefaultSetPointState(formattedComponentLabel) : state;
        newState.setRoundedValue(roundedValue);
        newState.setUnit(currentMode == ThermostatMode.HEAT || currentMode == ThermostatMode.AUTO ? ThermostatMode.HEAT : ThermostatMode.OFF);
        newState.setMinimum(minSetPoint);
        newState.setMaximum(maxSetPoint);
        newState.setSetPointStep(setPointStep);
        newState.setValid(currentMode == ThermostatMode.AUTO);

        return newState;
    }

    private void refreshSingleComponent(DeviceArcComponent primaryDevice, String formattedComponentLabel) {
        // First builds both sides from the device states. The returned objects are then changed by
        // the pending actions below.
        refreshComponents(Arrays.asList(primaryDevice), formattedComponentLabel);

        SensorValue leftSetPointStateValue = primaryDevice.getPrimarySetpoint(); // Values from the manual refresh
        SensorValue rightSetPointStateValue = primaryDevice.getSecondarySetpoint();

        // Actions from every collected arc are applied in collection order, so a later action on
        // the same side wins.
        for (DeviceArcComponent arcComponent : arcComponents) {
            HttpActionData actionData = arcComponent.getActionData();
            if (actionData != null) {
                String serviceId = actionData.getService();
                // Only the cool side changes, using the value chosen by resolveCoolSetpoint.
                if (serviceId.equalsIgnoreCase("urn:upnp-org:serviceId:TemperatureSetpoint1_Cool")) {
                    double roundedValue = resolveCoolSetpoint(actionData.getArgumentsMap(), primaryDevice);
                    rightSetPointStateValue = applyCoolSetpoint(rightSetPointStateValue, formattedComponentLabel, roundedValue);
                } else if (serviceId.equalsIgnoreCase("urn:upnp-org:serviceId:TemperatureSetpoint1_Heat")) {
                    double roundedValue = resolveHeatSetpoint(actionData.getArgumentsMap(), primaryDevice);
                    leftSetPointStateValue = applyHeatSetpoint(leftSetPointStateValue, formattedComponentLabel, roundedValue);
                } else if (serviceId.equalsIgnoreCase("urn:micasaverde-com:serviceId:VeraConnectWWN1")) {
                    // A WWN action updates both sides from one argument map.
                    Map<String, String> actionDataMap = actionData.getArgumentsMap();

                    double coolSetpointValue = resolveCoolSetpoint(actionDataMap, primaryDevice);
                    double heatSetpointValue = resolveHeatSetpoint(actionDataMap, primaryDevice);

                    leftSetPointStateValue = applyHeatSetpoint(leftSetPointStateValue, formattedComponentLabel, heatSetpointValue);
                    rightSetPointStateValue = applyCoolSetpoint(rightSetPointStateValue, formattedComponentLabel, coolSetpointValue);
                } else if (serviceId.equalsIgnoreCase("urn:upnp-org:serviceId:TemperatureSetpoint1")) {
                    // A single-setpoint action defaults to the left value already shown. The
                    // checks below run one after the other, so the second one sees the unit that
                    // the first may have changed.
                    Map<String, String> actionDataMap = actionData.getArgumentsMap();

                    double setpointValue = getArgumentOrDefault(actionDataMap, "NewCurrentSetpoint", leftSetPointStateValue.getRoundedValue());
                    if (leftSetPointStateValue.getUnit() == ThermostatMode.COOL) {
                        leftSetPointStateValue = applyCoolSetpoint(leftSetPointStateValue, formattedComponentLabel, setpointValue);
                    }
                    if (leftSetPointStateValue.getUnit() == ThermostatMode.HEAT || leftSetPointStateValue.getUnit() == ThermostatMode.AUTO) {
                        leftSetPointStateValue = applyHeatSetpoint(leftSetPointStateValue, formattedComponentLabel, setpointValue);
                    }
                }
            }
        }

        // Writes the merged states back, because new placeholders may have replaced the refreshed
        // objects.
        primaryDevice.setPrimarySetpoint(leftSetPointStateValue);
        primaryDevice.setSecondarySetpoint(rightSetPointStateValue);
        primaryDevice.setAutoMode(currentMode == ThermostatMode.AUTO);

        leftSetPointControl.updateSetPoint(primaryDevice, true);
        rightSetPointControl.updateSetPoint(primaryDevice, false);
        // As in refreshComponents, the toggle is left off after the update.
        ToggleState.getInstance().setEnabled(false);
    }


    // Static methods

    private static boolean hasPendingActions(Iterable<DeviceArcComponent> arcComponents) {
        // Returns true as soon as any arc has action data. An empty collection gives false.
        for (DeviceArcComponent arcComponent : arcComponents) {
            if (arcComponent.getActionData() != null) {
                return true;
            }
        }
        return false;
    }

    private static DeviceArcComponent findEnabledComponent(Iterable<DeviceArcComponent> arcComponents) {
        // Returns the first enabled arc in iteration order, or null when there is none.
        List<DeviceArcComponent> enabledComponents = new ArrayList<>();
        for (DeviceArcComponent arcComponent : arcComponents) {
            if (arcComponent.isEnabled()) {
                enabledComponents.add(arcComponent);
            }
        }
        return enabledComponents.size() == 0 ? null : enabledComponents.get(0);
    }

    protected void hideAllButtons() {
        // Hides all five mode buttons, both setpoint controls and the leaf. The temperature and
        // humidity text are left as they are.
        action1Button.setVisibility(GONE);
        action3Button.setVisibility(GONE);
        action4Button.setVisibility(GONE);
        action2Button.setVisibility(GONE);
        action5Button.setVisibility(GONE);
        // Hide both set point controls
        leftSetPointControl.setVisibility(GONE);
        rightSetPointControl.setVisibility(GONE);
        leafImage.setVisibility(GONE);
    }

    /**
     * Passed to each setpoint dialog, and routes its callbacks back to this view's controls.
     */
    private class SetPointListener implements com.prilenia.callbacks.SetPointListener {
        @Override
        public void onSetPointChanged(DeviceArcComponent arcComponent, boolean mainSetPoint) {
            // A main setpoint change goes to the left control, and any other change goes to the
            // right.
            if (mainSetPoint) {
                leftSetPointControl.updateSetPoint(arcComponent, true);
            } else {
                rightSetPointControl.updateSetPoint(arcComponent, false);
            }
        }

        @Override
        public void onDismissed() {
            // Closing the dialog turns the toggle off again, undoing the enable done in onClick.
            ToggleState.getInstance().setEnabled(false);
        }
    }
}
