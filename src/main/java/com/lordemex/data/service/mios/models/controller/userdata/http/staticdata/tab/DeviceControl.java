/*
 * Builds a device control from JSON. A control comes in one of two forms: with a states list, or
 * with a single state's label, display, command and control code given on the control itself. The
 * JSON factory hands every property to the Builder, and build decides which form applies, so both
 * forms end up as a control with a list of states. After build the states list is never null.
 * Equality covers type, group and states.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.Text;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A control of a device's control tab ("Control" of a static data tab): its type (button, slider,
 * multi_state_button, label, ...) and its states. A control given in the one-state form (Label,
 * Display, Command and ControlCode on the control itself) gets that state as its only state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceControl implements Serializable {

    public final String controlType;
    public final String controlGroup;
    public final List<DeviceControlState> states;

    public DeviceControl(String controlType, String controlGroup, List<DeviceControlState> states) {
        this.controlType = controlType;
        this.controlGroup = controlGroup;
        this.states = states;
    }

    @JsonCreator
    public static DeviceControl create(@JsonProperty("ControlType") String controlType,
                                       @JsonProperty("ControlGroup") String controlGroup,
                                       @JsonProperty("states") List<DeviceControlState> states,
                                       @JsonProperty("Label") Text label,
                                       @JsonProperty("Display") Display display,
                                       @JsonProperty("Command") ControlStateCommand command,
                                       @JsonProperty("ControlCode") String controlCode) {
        // All seven properties go to the Builder even when unset; build alone decides whether the
        // one-state fields are used.
        return new Builder().setControlType(controlType).setControlGroup(controlGroup).setStates(states)
                .setLabel(label).setDisplay(display).setControlStateCommand(command).setControlCode(controlCode)
                .build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof DeviceControl))
            return false;
        DeviceControl that = (DeviceControl) o;
        return Objects.equals(controlType, that.controlType) && Objects.equals(controlGroup, that.controlGroup)
                && Objects.equals(states, that.states);
    }

    @Override
    public int hashCode() {
        return Objects.hash(controlType, controlGroup, states);
    }

    /**
     * With no states set, the label, display, command and control code set here make the one state.
     */
    public static class Builder {

        private String controlType;
        private String controlGroup;
        private List<DeviceControlState> states;
        private Text label;
        private Display display;
        private ControlStateCommand controlStateCommand;
        private String controlCode;

        public Builder() {
        }

        /**
         * Starts from the given control's type, group and states.
         */
        public Builder(DeviceControl other) {
            // Copies the reference to the states list, not its elements, and none of the one-state
            // fields. A control built from it keeps the same states unless setStates replaces
            // them.
            this.controlType = other.controlType;
            this.controlGroup = other.controlGroup;
            this.states = other.states;
        }

        public Builder setControlType(String controlType) {
            this.controlType = controlType;
            return this;
        }

        public Builder setControlGroup(String controlGroup) {
            this.controlGroup = controlGroup;
            return this;
        }

        public Builder setStates(List<DeviceControlState> states) {
            this.states = states;
            return this;
        }

        public Builder setLabel(Text label) {
            this.label = label;
            return this;
        }

        public Builder setDisplay(Display display) {
            this.display = display;
            return this;
        }

        public Builder setControlStateCommand(ControlStateCommand controlStateCommand) {
            this.controlStateCommand = controlStateCommand;
            return this;
        }

        public Builder setControlCode(String controlCode) {
            this.controlCode = controlCode;
            return this;
        }

        public DeviceControl build() {
            List<DeviceControlState> builtStates = states;
            // A non-empty states list wins, and the one-state fields are then ignored. A single
            // state is made only when states is null or empty and at least one one-state field is
            // set. For example, no states plus a label and a command give one state holding that
            // label and command, the control group, and null for the unset fields.
            if ((builtStates == null || builtStates.isEmpty())
                    && (label != null || display != null || controlStateCommand != null || controlCode != null)) {
                builtStates = new ArrayList<>();
                builtStates.add(new DeviceControlState(label, null, display, controlStateCommand, controlCode,
                        controlGroup, null));
            }
            // With neither states nor one-state fields, the control gets an empty list rather than
            // null, so callers can iterate its states without a check.
            return new DeviceControl(controlType, controlGroup, builtStates == null ? new ArrayList<>() : builtStates);
        }
    }
}
