/*
 * A row of mode buttons (stop, frost, eco and three comfort levels) driven by the device's
 * Dimming1 load level. setupValues reads the device's supported commands and its LoadLevelStatus.
 * For each child button it checks whether that level falls within the button's display range.
 * applyMode then shows or hides the matching layout and sets up its button with that "updated"
 * flag.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.homeautomation.signature.R;
import com.prilenia.helpers.AppUtils;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceQubinoComponent;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.Range;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DeviceQubinoControl extends LinearLayout {
    private QubinoDeviceButtonControl stopButton;
    private QubinoDeviceButtonControl frostButton;
    private QubinoDeviceButtonControl ecoButton;
    private QubinoDeviceButtonControl comfort2Button;
    private QubinoDeviceButtonControl comfort1Button;
    private QubinoDeviceButtonControl comfortButton;

    private ViewGroup stopLayout;
    private ViewGroup frostLayout;
    private ViewGroup ecoLayout;
    private ViewGroup comfortLayout;
    private ViewGroup comfort1Layout;
    private ViewGroup comfort2Layout;

    /**
     * fromCode matches ignoring case and returns UNKNOWN for anything else, including null, since
     * equalsIgnoreCase(null) is false.
     */
    private enum Mode {

        STOP("mode_stop"),
        FROST("mode_frost"),
        ECO("mode_eco"),
        COMFORT("mode_confort"),
        COMFORT1("mode_confort_1"),
        COMFORT2("mode_confort_2"),
        UNKNOWN("unknown");

        private final String code;

        Mode(final String code) {
            this.code = code;
        }

        static Mode fromCode(final String value) {
            for (Mode e : values()) {
                if (e.code.equalsIgnoreCase(value))
                    return e;
            }

            return Mode.UNKNOWN;
        }


        public String getCode() {
            return code;
        }

        @Override
        public String toString() {
            return getCode();
        }
    }

    public DeviceQubinoControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the display range as a map with MIN and MAX keys. Example: with no range bounds and
     * display value "0", the result is MIN "0" with MAX left empty or null, which sends isInRange
     * down its exact-match branch.
     */
    private static Map<String, String> getRangeLimits(DeviceControlState controlState) {
        final Range range = controlState.display.range;
        String limitMax = range.max;
        String limitMin = range.min;

        // Without a range the control matches a single value
        if (TextUtils.isEmpty(limitMax) && TextUtils.isEmpty(limitMin)) {
            limitMin = controlState.display.value;
        }


        final Map<String, String> map = new HashMap<>(0);
        map.put("MAX", limitMax);
        map.put("MIN", limitMin);

        return map;
    }

    /**
     * If either bound is empty, the value must equal MIN ignoring case. Otherwise the strings are
     * parsed as ints and both bounds are inclusive. Example: MIN "11", MAX "20" and level "15"
     * give true, while an empty level parses to 0 and gives false. An unparsable bound widens that
     * side to the int limit.
     */
    private static boolean isInRange(final String value, final Map<String, String> rangeValues) {
        final String min = rangeValues.get("MIN");
        final String max = rangeValues.get("MAX");

        if (TextUtils.isEmpty(min) || TextUtils.isEmpty(max)) {

            return value.equalsIgnoreCase(min);
        } else {

            final int currentValue = NumberUtils.parseInt(value, 0);
            final int minimum = NumberUtils.parseInt(min, Integer.MIN_VALUE);
            final int maximum = NumberUtils.parseInt(max, Integer.MAX_VALUE);

            return minimum <= currentValue && currentValue <= maximum;
        }

    }

    /**
     * Returns an empty string when the device has no Dimming1 service or no LoadLevelStatus
     * variable.
     */
    private String getLoadLevel(final DeviceQubinoComponent qubinoComponent) {
        String loadLevelStatus = "";
        if (qubinoComponent.getDevice().getDevice().states.containsKey("urn:upnp-org:serviceId:Dimming1")) {
            final Map<String, HttpDeviceState> deviceStates = qubinoComponent
                    .getDevice()
                    .getDevice()
                    .states
                    .get("urn:upnp-org:serviceId:Dimming1");
            if (deviceStates.containsKey("LoadLevelStatus")) {
                final HttpDeviceState loadLevelState = deviceStates.get("LoadLevelStatus");
                loadLevelStatus = loadLevelState.value;
            }
        }

        return loadLevelStatus;
    }

    /**
     * Maps controlCode to a button and its layout; UNKNOWN selects nothing, so the call has no
     * effect. An empty supportedModes set means no restriction. isUpdated is written into the
     * component before the button is set up from it.
     */
    private void applyMode(final String controlCode, final Collection<String> supportedModes, final DeviceButtonComponent buttonComponent, final boolean isUpdated) {

        ViewGroup target;
        QubinoDeviceButtonControl buttonControl = null;
        switch (Mode.fromCode(controlCode)) {
            case STOP:
                buttonControl = stopButton;
                target = stopLayout;
                break;


            case FROST:
                buttonControl = frostButton;
                target = frostLayout;
                break;


            case ECO:
                buttonControl = ecoButton;
                target = ecoLayout;
                break;


            case COMFORT:
                buttonControl = comfortButton;
                target = comfortLayout;
                break;


            case COMFORT1:
                buttonControl = comfort1Button;
                target = comfort1Layout;
                break;


            case COMFORT2:
                buttonControl = comfort2Button;
                target = comfort2Layout;
                break;

            // Falls through to default, which leaves target null.
            case UNKNOWN:

            default:
                target = null;
        }

        if (target != null) {
            if (!supportedModes.isEmpty() && !supportedModes.contains(controlCode))
                target.setVisibility(GONE);
            else {
                target.setVisibility(VISIBLE);
                if (buttonControl != null) {
                    buttonComponent.setUpdated(isUpdated);
                    buttonControl.setupValues(buttonComponent);
                }
            }
        }

    }

    protected void bindViews() {
        stopButton = findViewById(R.id.stopButton);
        frostButton = findViewById(R.id.frostButton);
        ecoButton = findViewById(R.id.ecoButton);
        comfort2Button = findViewById(R.id.comfort2Button);
        comfort1Button = findViewById(R.id.comfort1Button);
        comfortButton = findViewById(R.id.comfortButton);

        stopLayout = findViewById(R.id.stop_layout);
        frostLayout = findViewById(R.id.frost_layout);
        ecoLayout = findViewById(R.id.eco_layout);
        comfortLayout = findViewById(R.id.comfort_layout);
        comfort1Layout = findViewById(R.id.comfort1_layout);
        comfort2Layout = findViewById(R.id.comfort2_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();

    }

    /**
     * Always makes the row visible. A child with a null control state still reaches applyMode with
     * an empty code, which maps to UNKNOWN and is skipped. Layouts for modes with no child keep
     * whatever visibility they already had.
     */
    public void setupValues(DeviceQubinoComponent component) {
        this.setVisibility(VISIBLE);
        // Computed once per call and shared by every child's check.
        final Set<String> supportedModes = AppUtils.getDeviceCommands(component.getDevice().getDevice());
        final String loadLevelStatus = getLoadLevel(component);
        for (final DeviceControlComponent controlComponent : component.getChildren()) {
            if (controlComponent instanceof DeviceButtonComponent) {
                final DeviceButtonComponent actionComponent = (DeviceButtonComponent) controlComponent;
                final DeviceControlState controlState = actionComponent.getControlState();
                String controlCode = "";
                boolean isUpdated = false;
                if (controlState != null) {
                    controlCode = controlState.controlCode;
                    final Map<String, String> rangeLimits = getRangeLimits(controlState);
                    isUpdated  = isInRange(loadLevelStatus, rangeLimits);

                }

                applyMode(controlCode, supportedModes, actionComponent, isUpdated);
            }
        }
    }
}
