/*
 * Builds DeviceControl descriptions (control type, group, states, display, command, label and
 * control code) from an EzloDevice's items and from ControlSpec presets. Public methods assemble
 * dimmer, slider, line break, label, variable, multi-state, color and thermostat controls, and
 * private helpers build the label, button and spinner controls. Labels are looked up by key in a
 * spec's label map, and a missing key falls back to the blank LabelValue from emptyValue. A
 * boolean resource flag, read through the injected Context, swaps the dimmer up and down targets
 * and step directions and adds favorite, level and shutter buttons. The class holds no fields, so
 * each call works only from its arguments and the injected Context.
 */
package com.prilenia.ui.devicecontrol;

import android.content.Context;

import com.homeautomation.signature.R;
import com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets.ControlSpec;
import com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets.ConfigFactory;
import com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets.DefaultConfigs;
import com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets.LabelValue;
import com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets.SetPointConfigs;
import com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets.ThermostatConfigs;
import com.prilenia.util2.RgbColorUtils;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.CommonDeviceUtilsKt;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsGetterKt;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsValueGetterKt;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ValueConverterKt;
import com.lordemex.data.service.mios.models.Text;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.Display;
import com.lordemex.data.service.mios.ws.atom_device.Item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class DeviceControlFactory {
    /**
     * Builds a "label" control with one state whose display is built with nothing set and whose
     * label Text uses the tag and text of the given LabelValue.
     */
    private final DeviceControl buildLabelControl(LabelValue labelValue) {
        DeviceControl build = new DeviceControl.Builder().setControlType("label").setStates(CollectionsKt.listOf(new DeviceControlState.Builder().setDisplay(new Display.Builder().build()).setLabel(new Text(labelValue.getLabelTag(), labelValue.getLabelText())).build())).build();
        // Throws a NullPointerException quoting the builder expression if build() returned null,
        // so callers never receive null; the other checkNotNullExpressionValue calls do the same.
        Intrinsics.checkNotNullExpressionValue(build, "DeviceControl.Builder()\n…\n                .build()");
        return build;
    }

    /**
     * Builds a "spinner_horizontal" control in group "7" with one state carrying the given
     * command, the current, minimum and maximum values as text, a fixed set-mode label and a
     * temperature label symbol. Note the parameter order: maxValue comes before minValue, and
     * every caller passes getValueMax before getValueMin.
     */
    private final DeviceControl buildSpinnerControl(ControlSpec controlSpec, String value, String maxValue, String minValue, ControlStateCommand controlStateCommand) {
        Display build = new Display.Builder().setService(controlSpec.getService()).setValue(value).setVariable(controlSpec.getVariable()).setMinValue(minValue).setMaxValue(maxValue).build();
        DeviceControlState.Builder labelSymbol = new DeviceControlState.Builder().setControlStateCommand(controlStateCommand).setDisplay(build).setLabel(new Text("ui7_general_ucase_on", "set mode")).setLabelSymbol(new Text("heater_label_symbol", "&deg;_TEMPERATURE_FORMAT_"));
        // The control code comes from the label under the empty key; a spec without that key
        // leaves the state's control code null.
        LabelValue labelValue = controlSpec.getLabels().get("");
        DeviceControl build2 = new DeviceControl.Builder().setControlType("spinner_horizontal").setControlGroup("7").setStates(CollectionsKt.listOf(labelSymbol.setControlCode(labelValue != null ? labelValue.getControlCode() : null).build())).build();
        Intrinsics.checkNotNullExpressionValue(build2, "DeviceControl.Builder()\n…\n                .build()");
        return build2;
    }

    /**
     * Builds a single-state "button" whose display value, label and control code all come from the
     * same LabelValue, so what is displayed matches the label chosen.
     */
    private final DeviceControl buildButtonControl(ControlSpec controlSpec, ControlStateCommand controlStateCommand, LabelValue labelValue) {
        Display build = new Display.Builder().setService(controlSpec.getService()).setValue(labelValue.getValue()).setVariable(controlSpec.getVariable()).build();
        Text text = new Text(labelValue.getLabelTag(), labelValue.getLabelText());
        DeviceControlState.Builder builder = new DeviceControlState.Builder();
        DeviceControl build2 = new DeviceControl.Builder().setControlType("button").setStates(CollectionsKt.listOf(builder.setControlStateCommand(controlStateCommand).setDisplay(build).setLabel(text).setControlCode(labelValue.getControlCode()).build())).build();
        Intrinsics.checkNotNullExpressionValue(build2, "DeviceControl.Builder()\n…\n                .build()");
        return build2;
    }

    /**
     * A missing label key does not fail: the button is built from the blank emptyValue label
     * instead.
     */
    private final DeviceControl buildControlForKey(ControlSpec controlSpec, ControlStateCommand controlStateCommand, String labelKey) {
        LabelValue labelValue = controlSpec.getLabels().get(labelKey);
        return buildButtonControl(controlSpec, controlStateCommand, labelValue == null ? emptyValue() : labelValue);
    }

    /**
     * Target for the dimmer down item: "0" with the flavor flag set, otherwise "100".
     * dimmerUpValue returns the opposite pair, so the two targets always differ.
     */
    private final String dimmerDownValue() {
        Context provideContext = Injection.provideContext();
        Intrinsics.checkNotNullExpressionValue(provideContext, "Injection.provideContext()");
        return provideContext.getResources().getBoolean(R.bool.isGraberFlavor) ? "0" : "100";
    }

    private final String dimmerUpValue() {
        Context provideContext = Injection.provideContext();
        Intrinsics.checkNotNullExpressionValue(provideContext, "Injection.provideContext()");
        return provideContext.getResources().getBoolean(R.bool.isGraberFlavor) ? "100" : "0";
    }

    /**
     * With no known level the step is the fixed text "5". With the flavor flag off, "dimmer_up"
     * adds 5 and any other key subtracts 5. With it on, "dimmer_up" subtracts 5 and any other key adds 5. For
     * example, level 40 gives "35.0" for up and "45.0" for down, because String.valueOf(float)
     * always includes a decimal part.
     */
    private final String dimmerStepValue(Float level, String direction) {
        float steppedValue;
        if (level == null) {
            return "5";
        }
        float floatValue = level.floatValue();
        Context provideContext2 = Injection.provideContext();
        Intrinsics.checkNotNullExpressionValue(provideContext2, "Injection.provideContext()");
        if (!provideContext2.getResources().getBoolean(R.bool.isGraberFlavor)) {
            steppedValue = Intrinsics.areEqual(direction, "dimmer_up") ? floatValue + 5.0f : floatValue - 5.0f;
        } else if (Intrinsics.areEqual(direction, "dimmer_up")) {
            steppedValue = floatValue - 5.0f;
        } else {
            steppedValue = floatValue + 5.0f;
        }
        // No clamping is applied. For example, level 2 with the flag off gives "-3.0" for down,
        // and level 98 gives "103.0" for up.
        return String.valueOf(steppedValue);
    }

    /**
     * Fallback LabelValue used wherever a label key is missing, so the builders never dereference
     * a null label.
     */
    private final LabelValue emptyValue() {
        return new LabelValue(null, "", "", null);
    }

    /**
     * Collects the dimmer controls in display order. First come open and close buttons for the
     * down and up items, then a line break and the slider, then step up and down buttons and a
     * stop button. With the flavor flag set, favorite, current-level and shutter buttons follow.
     * Buttons whose item is missing are skipped, but the line break and slider are always added.
     */
    public final List<DeviceControl> getDimmerControls(EzloDevice ezloDevice) {
        Intrinsics.checkNotNullParameter(ezloDevice, "ezloDevice");
        ArrayList<DeviceControl> arrayList = new ArrayList<>();
        // The current level, as a Float, drives the step buttons. It is null when the device
        // reports no dimmer value, and then each step value is the fixed "5".
        Integer dimmerValue = ItemsValueGetterKt.getDimmerValue(ezloDevice);
        Float convertToFloat = dimmerValue != null ? ValueConverterKt.convertToFloat(dimmerValue) : null;
        Item dimmerStopItem = ItemsGetterKt.getDimmerStopItem(ezloDevice);
        // The stop item's id is passed into every command built below; it is null when the device
        // has no stop item.
        String stopItemId = dimmerStopItem != null ? dimmerStopItem.get_id() : null;
        Item dimmerDownItem = ItemsGetterKt.getDimmerDownItem(ezloDevice);
        if (dimmerDownItem != null) {
            // The down item is paired with the "dimmer_open" label and the up item with
            // "dimmer_close". Their targets come from dimmerDownValue and dimmerUpValue, so the
            // flavor flag swaps them.
            arrayList.add(buildControlForKey(ConfigFactory.dimmerConfig(), ControlCommands.Companion.setValueCommand(dimmerDownItem, dimmerDownValue(), stopItemId), "dimmer_open"));
        }
        Item dimmerUpItem = ItemsGetterKt.getDimmerUpItem(ezloDevice);
        if (dimmerUpItem != null) {
            arrayList.add(buildControlForKey(ConfigFactory.dimmerConfig(), ControlCommands.Companion.setValueCommand(dimmerUpItem, dimmerUpValue(), stopItemId), "dimmer_close"));
        }
        DeviceControl lineBreakControl = getLineBreakControl();
        arrayList.add(lineBreakControl);
        // Without a dimmer item this is a control built with no type or states, and it is still
        // added to the list.
        DeviceControl dimmerSlider = getDimmerSlider(ezloDevice);
        arrayList.add(dimmerSlider);
        Item dimmerItem = ItemsGetterKt.getDimmerItem(ezloDevice);
        if (dimmerItem != null) {
            // Both step buttons target the same dimmer item and differ only in the computed value.
            // For example, level 40 with the flag off gives "45.0" for up and "35.0" for down.
            arrayList.add(buildControlForKey(ConfigFactory.dimmerConfig(), ControlCommands.Companion.setValueCommand(dimmerItem, dimmerStepValue(convertToFloat, "dimmer_up"), stopItemId), "dimmer_up"));
            arrayList.add(buildControlForKey(ConfigFactory.dimmerConfig(), ControlCommands.Companion.setValueCommand(dimmerItem, dimmerStepValue(convertToFloat, "dimmer_down"), stopItemId), "dimmer_down"));
        }
        Item dimmerStopItem2 = ItemsGetterKt.getDimmerStopItem(ezloDevice);
        if (dimmerStopItem2 != null) {
            // The stop button sends "0" to the stop item.
            arrayList.add(buildControlForKey(ConfigFactory.dimmerConfig(), ControlCommands.Companion.setValueCommand(dimmerStopItem2, "0", stopItemId), "dimmer_stop"));
        }
        Context provideContext2 = Injection.provideContext();
        Intrinsics.checkNotNullExpressionValue(provideContext2, "Injection.provideContext()");
        // The extra controls below appear only when the flavor flag is set.
        if (provideContext2.getResources().getBoolean(R.bool.isGraberFlavor)) {
            Item dimmerItem2 = ItemsGetterKt.getDimmerItem(ezloDevice);
            if (dimmerItem2 != null) {
                // The favorite button sends "255" to the dimmer item.
                arrayList.add(buildControlForKey(ConfigFactory.favoriteConfig(), ControlCommands.Companion.setValueCommand(dimmerItem2, "255", stopItemId), "dimmer_favorite"));
                // This button uses the slider spec's "" label and carries the current level. With
                // no known level, String.valueOf on the null Float makes the value the text
                // "null".
                arrayList.add(buildControlForKey(DefaultConfigs.dimmerSliderConfig(), ControlCommands.Companion.setValueCommand(dimmerItem2, String.valueOf(convertToFloat), stopItemId), ""));
            }
            Item shutterCommandItem = ItemsGetterKt.getShutterCommandItem(ezloDevice);
            if (shutterCommandItem != null) {
                // The shutter command sends "255" and gets an extra ValueType=String parameter
                // appended to its own parameter list, when that list exists, before it is wrapped
                // in a button.
                ControlStateCommand command = ControlCommands.Companion.setValueCommand(shutterCommandItem, "255", stopItemId);
                List<ControlStateCommandParametersItem> list = command.parameters;
                if (list != null) {
                    list.add(new ControlStateCommandParametersItem("ValueType", "String"));
                }
                arrayList.add(buildControlForKey(ConfigFactory.shutterConfig(), command, "shutter_command"));
            }
        }
        return arrayList;
    }

    /**
     * Builds a "slider" bound to the dimmer item. It shows the item's value, minimum and maximum
     * as text, uses display id "newLoadlevelTarget" and a "%" label symbol, and takes its label
     * and control code from the slider spec's "" key. Without a dimmer item it returns a control
     * built with no type or states set.
     */
    public final DeviceControl getDimmerSlider(EzloDevice ezloDevice) {
        Intrinsics.checkNotNullParameter(ezloDevice, "ezloDevice");
        DeviceControl.Builder builder = new DeviceControl.Builder();
        Item dimmerItem = ItemsGetterKt.getDimmerItem(ezloDevice);
        if (dimmerItem != null) {
            ControlSpec dimmerSpec = DefaultConfigs.dimmerSliderConfig();
            LabelValue labelValue = dimmerSpec.getLabels().get("");
            if (labelValue == null) {
                labelValue = emptyValue();
            }
            LabelValue labelValue2 = labelValue;
            ControlStateCommand command = ControlCommands.Companion.dimmerLevelCommand(dimmerItem);
            // An item without a value is shown as an empty string
            String valueText = "";
            Object value = dimmerItem.getValue();
            if (value != null) {
                String text = value.toString();
                if (text != null) {
                    valueText = text;
                }
            }
            // String.valueOf turns a missing minimum or maximum into the text "null".
            Display build = new Display.Builder().setService(dimmerSpec.getService()).setValue(valueText).setVariable(dimmerSpec.getVariable()).setMinValue(String.valueOf(dimmerItem.getValueMin())).setMaxValue(String.valueOf(dimmerItem.getValueMax())).setId("newLoadlevelTarget").build();
            DeviceControlState build2 = new DeviceControlState.Builder().setDisplay(build).setControlStateCommand(command).setLabel(new Text(labelValue2.getLabelTag(), labelValue2.getLabelText())).setLabelSymbol(new Text("ui7_dimmable_light_label_symbol", "%")).setControlCode(labelValue2.getControlCode()).build();
            DeviceControl build3 = builder.setControlType("slider").setStates(CollectionsKt.listOf(build2)).build();
            Intrinsics.checkNotNullExpressionValue(build3, "deviceControlBuilder\n   …\n                .build()");
            return build3;
        }
        DeviceControl build4 = builder.build();
        Intrinsics.checkNotNullExpressionValue(build4, "deviceControlBuilder.build()");
        return build4;
    }

    /**
     * A "line_break" control with one state built with nothing set; getDimmerControls uses it to
     * separate the open and close buttons from the slider.
     */
    public final DeviceControl getLineBreakControl() {
        DeviceControl build = new DeviceControl.Builder().setControlType("line_break").setStates(CollectionsKt.listOf(new DeviceControlState.Builder().build())).build();
        Intrinsics.checkNotNullExpressionValue(build, "DeviceControl.Builder()\n…\n                .build()");
        return build;
    }

    /**
     * Label control for the spec's "" key, or a blank label when that key is absent.
     */
    public final DeviceControl getLabelControl(ControlSpec controlSpec) {
        Intrinsics.checkNotNullParameter(controlSpec, "config");
        LabelValue labelValue = controlSpec.getLabels().get("");
        if (labelValue == null) {
            labelValue = emptyValue();
        }
        return buildLabelControl(labelValue);
    }

    /**
     * The "" label only decides which control is built; its contents are not used. If it is
     * present, this is a "variable" control showing the spec's service and variable with no value;
     * otherwise it is a blank label control.
     */
    public final DeviceControl getVariableControl(ControlSpec controlSpec) {
        Intrinsics.checkNotNullParameter(controlSpec, "config");
        if (controlSpec.getLabels().get("") != null) {
            Display build = new Display.Builder().setService(controlSpec.getService()).setVariable(controlSpec.getVariable()).build();
            DeviceControlState build2 = new DeviceControlState.Builder().setDisplay(build).build();
            DeviceControl build3 = new DeviceControl.Builder().setControlType("variable").setStates(CollectionsKt.listOf(build2)).build();
            Intrinsics.checkNotNullExpressionValue(build3, "DeviceControl.Builder()\n…\n                .build()");
            return build3;
        }
        return buildLabelControl(emptyValue());
    }

    /**
     * Builds a "multi_state_button" with one state per label entry, in the label map's iteration
     * order. Each state is paired with the first command in the list that has a matching "Value"
     * parameter. The states share the same service and variable, and each differs in value, label
     * and control code.
     */
    public final DeviceControl getMultiStateControl(ControlSpec controlSpec, List<ControlStateCommand> list) {
        ControlStateCommand controlStateCommand;
        Intrinsics.checkNotNullParameter(controlSpec, "config");
        Intrinsics.checkNotNullParameter(list, "commands");
        ArrayList<DeviceControlState> arrayList = new ArrayList<>();
        for (Map.Entry<String, LabelValue> next : controlSpec.getLabels().entrySet()) {
            LabelValue labelValue = next.getValue();
            String labelKey = next.getKey();
            Iterator<ControlStateCommand> it = list.iterator();
            // Picks the first command that has a "Value" parameter matching this state's key
            while (true) {
                if (!it.hasNext()) {
                    // Running out of commands leaves this state with no matched command.
                    controlStateCommand = null;
                    break;
                }
                controlStateCommand = it.next();
                List<ControlStateCommandParametersItem> parameters = controlStateCommand.parameters;
                Object matchedParameter = null;
                if (parameters != null) {
                    Iterator<ControlStateCommandParametersItem> parameterIterator = parameters.iterator();
                    while (true) {
                        if (!parameterIterator.hasNext()) {
                            break;
                        }
                        Object candidate = parameterIterator.next();
                        ControlStateCommandParametersItem controlStateCommandParametersItem = (ControlStateCommandParametersItem) candidate;
                        // A "Value" parameter matches when its value equals the label key, or
                        // through fixed pairs: "99" and "barrier_closed" match the key "true", and
                        // "0" and "barrier_opened" match "false". For example, the key "false"
                        // with commands whose Value parameters are "99" and then "0" picks the
                        // second command.
                        if (Intrinsics.areEqual(controlStateCommandParametersItem.name, "Value") && ((Intrinsics.areEqual(controlStateCommandParametersItem.value, "99") && Intrinsics.areEqual(labelKey, "true")) || ((Intrinsics.areEqual(controlStateCommandParametersItem.value, "0") && Intrinsics.areEqual(labelKey, "false")) || ((Intrinsics.areEqual(controlStateCommandParametersItem.value, "barrier_closed") && Intrinsics.areEqual(labelKey, "true")) || ((Intrinsics.areEqual(controlStateCommandParametersItem.value, "barrier_opened") && Intrinsics.areEqual(labelKey, "false")) || Intrinsics.areEqual(controlStateCommandParametersItem.value, labelKey)))))) {
                            matchedParameter = candidate;
                            break;
                        }
                    }
                    matchedParameter = (ControlStateCommandParametersItem) matchedParameter;
                }
                if (CommonDeviceUtilsKt.isNotNull(matchedParameter)) {
                    break;
                }
            }
            ControlStateCommand controlStateCommand2 = controlStateCommand;
            // An unmatched state gets a command built with nothing set, so every state carries a
            // non-null command.
            if (controlStateCommand2 == null) {
                controlStateCommand2 = new ControlStateCommand.Builder().build();
            }
            Display build = new Display.Builder().setService(controlSpec.getService()).setValue(labelValue.getValue()).setVariable(controlSpec.getVariable()).build();
            arrayList.add(new DeviceControlState.Builder().setDisplay(build).setControlStateCommand(controlStateCommand2).setLabel(new Text(labelValue.getLabelTag(), labelValue.getLabelText())).setControlCode(labelValue.getControlCode()).build());
        }
        DeviceControl build2 = new DeviceControl.Builder().setControlType("multi_state_button").setStates(arrayList).build();
        Intrinsics.checkNotNullExpressionValue(build2, "DeviceControl.Builder()\n…\n                .build()");
        return build2;
    }

    /**
     * Builds a color control bound to the device's RGB colour item, with the range, type and group
     * chosen by colorTemperature. Without that item it returns a control built with nothing set.
     */
    public final DeviceControl getColorTemperatureControl(EzloDevice ezloDevice, ControlSpec controlSpec, String colorTemperature) {
        String minValue;
        String maxValue;
        String controlType;
        String controlGroup;
        Intrinsics.checkNotNullParameter(ezloDevice, "ezloDevice");
        Intrinsics.checkNotNullParameter(controlSpec, "config");
        Intrinsics.checkNotNullParameter(colorTemperature, "colorTemperature");
        Item rGBColourItem = ItemsGetterKt.getRGBColourItem(ezloDevice);
        if (rGBColourItem != null) {
            // Value range, control type and control group for the requested mode
            int hashCode = colorTemperature.hashCode();
            // The hash code is compared first and equals confirms the match. "warm" gives a
            // color_temperature_picker from 2000 to 5500 in group "2", "cold" gives 5500 to 9000,
            // and "rgb" gives a color_picker in group "1" with an empty range. Any other string
            // leaves the type, group and range empty.
            if (hashCode == 3641989 && colorTemperature.equals("warm")) {
                minValue = "2000";
                maxValue = "5500";
                controlType = "color_temperature_picker";
                controlGroup = "2";
            } else if (hashCode == 3059428 && colorTemperature.equals("cold")) {
                minValue = "5500";
                maxValue = "9000";
                controlType = "color_temperature_picker";
                controlGroup = "2";
            } else if (hashCode == 112845 && colorTemperature.equals("rgb")) {
                minValue = "";
                maxValue = minValue;
                controlType = "color_picker";
                controlGroup = "1";
            } else {
                minValue = "";
                controlType = minValue;
                maxValue = controlType;
                controlGroup = maxValue;
            }
            ControlStateCommand command = ControlCommands.Companion.colorCommand(rGBColourItem);
            Display build = new Display.Builder().setService(controlSpec.getService()).setValue(RgbColorUtils.Companion.format(rGBColourItem.getValue())).setVariable(controlSpec.getVariable()).setMinValue(minValue).setMaxValue(maxValue).build();
            String labelControlCode = "";
            // The control code comes from the label under the colorTemperature key itself; a
            // missing label or a null code gives the empty string.
            LabelValue labelValue = controlSpec.getLabels().get(colorTemperature);
            if (labelValue != null) {
                String controlCode = labelValue.getControlCode();
                if (controlCode != null) {
                    labelControlCode = controlCode;
                }
            }
            // The group is set on both the control and its single state.
            DeviceControl build2 = new DeviceControl.Builder().setControlGroup(controlGroup).setControlType(controlType).setStates(CollectionsKt.listOf(new DeviceControlState.Builder().setControlStateCommand(command).setDisplay(build).setControlCode(labelControlCode).setControlGroup(controlGroup).build())).build();
            Intrinsics.checkNotNullExpressionValue(build2, "DeviceControl.Builder()\n…\n                .build()");
            return build2;
        }
        DeviceControl build3 = new DeviceControl.Builder().build();
        Intrinsics.checkNotNullExpressionValue(build3, "DeviceControl.Builder().build()");
        return build3;
    }

    /**
     * Adds one button for each key in the thermostat mode spec whose part before the first "." is
     * among the device's available modes. For example, "auto.2" is kept when "auto" is available,
     * and a key without a dot is compared whole. A device that reports no modes yields an empty
     * list.
     */
    public final List<DeviceControl> getThermostatModeControls(EzloDevice ezloDevice) {
        Intrinsics.checkNotNullParameter(ezloDevice, "ezloDevice");
        List<String> availableThermostatModes = ItemsValueGetterKt.getAvailableThermostatModes(ezloDevice);
        if (availableThermostatModes == null) {
            availableThermostatModes = kotlin.collections.CollectionsKt.emptyList();
        }
        ArrayList<DeviceControl> arrayList = new ArrayList<>();
        for (Map.Entry<String, LabelValue> next : ThermostatConfigs.thermostatModeConfig().getLabels().entrySet()) {
            if (availableThermostatModes.contains(StringsKt.substringBefore(next.getKey(), ".", next.getKey()))) {
                // Every button targets the first thermostat mode item; if the device has none, a
                // newly built Item is used instead.
                Item item = CollectionsKt.firstOrNull(ItemsGetterKt.getThermostatModeItem(ezloDevice));
                if (item == null) {
                    item = new Item();
                }
                // The command is given the label's own value, so each button's display value and
                // command value are the same.
                arrayList.add(buildButtonControl(ThermostatConfigs.thermostatModeConfig(), ControlCommands.Companion.thermostatModeCommand(item, next.getValue().getValue()), next.getValue()));
            }
        }
        return arrayList;
    }

    /**
     * Builds spinners for each non-null generic set-point item, then for the cooling and then the
     * heating set-point item when present, each with its own spec. The value, maximum and minimum
     * become text through String.valueOf, so any missing one reads "null".
     */
    public final List<DeviceControl> getThermostatSetPointControls(EzloDevice ezloDevice) {
        Intrinsics.checkNotNullParameter(ezloDevice, "ezloDevice");
        ArrayList<DeviceControl> arrayList = new ArrayList<>();
        for (Item item : ItemsGetterKt.getThermostatSetPointItems(ezloDevice)) {
            if (item != null) {
                arrayList.add(buildSpinnerControl(SetPointConfigs.setPointConfig(), String.valueOf(item.getValue()), String.valueOf(item.getValueMax()), String.valueOf(item.getValueMin()), ControlCommands.Companion.setPointCommand(item)));
            }
        }
        Item thermostatCoolingSetPointItem = ItemsGetterKt.getThermostatCoolingSetPointItem(ezloDevice);
        if (thermostatCoolingSetPointItem != null) {
            arrayList.add(buildSpinnerControl(SetPointConfigs.coolingSetPointConfig(), String.valueOf(thermostatCoolingSetPointItem.getValue()), String.valueOf(thermostatCoolingSetPointItem.getValueMax()), String.valueOf(thermostatCoolingSetPointItem.getValueMin()), ControlCommands.Companion.setPointCommand(thermostatCoolingSetPointItem)));
        }
        Item thermostatHeatingSetPointItem = ItemsGetterKt.getThermostatHeatingSetPointItem(ezloDevice);
        if (thermostatHeatingSetPointItem != null) {
            arrayList.add(buildSpinnerControl(SetPointConfigs.heatingSetPointConfig(), String.valueOf(thermostatHeatingSetPointItem.getValue()), String.valueOf(thermostatHeatingSetPointItem.getValueMax()), String.valueOf(thermostatHeatingSetPointItem.getValueMin()), ControlCommands.Companion.setPointCommand(thermostatHeatingSetPointItem)));
        }
        return arrayList;
    }
}
