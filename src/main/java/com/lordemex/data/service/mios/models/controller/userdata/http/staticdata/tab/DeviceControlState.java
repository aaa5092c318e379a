/*
 * Holds one control state, which Jackson parses through the annotated constructor from the keys
 * Label, LabelSymbol, Display, Command, ControlCode, ControlGroup and Style, ignoring unknown
 * keys. Instances are immutable. The nested Builder makes a changed copy: start it from an
 * existing state, set the fields to change, and call build() to get a new state. Equality and hash
 * cover all seven fields, so two states parsed from identical JSON are equal provided Text and
 * ControlStateCommand compare by value, as Display does.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.Text;

import java.io.Serializable;
import java.util.Objects;

/**
 * One state of a control (one button of a multi state button, or the only state of a simple
 * control): its label, what it displays, the command it sends and its control code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceControlState implements Serializable {

    public final Text label;
    public final Text labelSymbol;
    public final Display display;
    public final ControlStateCommand controlStateCommand;
    public final String controlCode;
    public final String controlGroup;
    public final String style;

    /**
     * Jackson calls this for each state object, and any key missing from the JSON leaves its field
     * null.
     */
    @JsonCreator
    public DeviceControlState(@JsonProperty("Label") Text label,
                              @JsonProperty("LabelSymbol") Text labelSymbol,
                              @JsonProperty("Display") Display display,
                              @JsonProperty("Command") ControlStateCommand controlStateCommand,
                              @JsonProperty("ControlCode") String controlCode,
                              @JsonProperty("ControlGroup") String controlGroup,
                              @JsonProperty("Style") String style) {
        this.label = label;
        this.labelSymbol = labelSymbol;
        this.display = display;
        this.controlStateCommand = controlStateCommand;
        this.controlCode = controlCode;
        this.controlGroup = controlGroup;
        this.style = style;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof DeviceControlState))
            return false;
        DeviceControlState that = (DeviceControlState) o;
        // Objects.equals treats two nulls as equal, so a state without ControlCode matches another
        // state without it.
        return Objects.equals(label, that.label) && Objects.equals(labelSymbol, that.labelSymbol)
                && Objects.equals(display, that.display)
                && Objects.equals(controlStateCommand, that.controlStateCommand)
                && Objects.equals(controlCode, that.controlCode) && Objects.equals(controlGroup, that.controlGroup)
                && Objects.equals(style, that.style);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal states always have equal
        // hashes.
        return Objects.hash(label, labelSymbol, display, controlStateCommand, controlCode, controlGroup, style);
    }

    /**
     * A mutable builder; each setter returns the builder so that calls can be chained before
     * build().
     */
    public static class Builder {

        private Text label;
        private Text labelSymbol;
        private Display display;
        private ControlStateCommand controlStateCommand;
        private String controlCode;
        private String controlGroup;
        private String style;

        public Builder() {
        }

        /**
         * Copies every field, style included, so calling build() straight after this returns a
         * state equal to other.
         */
        public Builder(DeviceControlState other) {
            this.label = other.label;
            this.labelSymbol = other.labelSymbol;
            this.display = other.display;
            this.controlStateCommand = other.controlStateCommand;
            this.controlCode = other.controlCode;
            this.controlGroup = other.controlGroup;
            this.style = other.style;
        }

        public Builder setLabel(Text label) {
            this.label = label;
            return this;
        }

        public Builder setLabelSymbol(Text labelSymbol) {
            this.labelSymbol = labelSymbol;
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

        public Builder setControlGroup(String controlGroup) {
            this.controlGroup = controlGroup;
            return this;
        }

        /**
         * style has no setter here. It is null for a builder made with the no-argument constructor
         * and keeps the copied value otherwise.
         */
        public DeviceControlState build() {
            return new DeviceControlState(label, labelSymbol, display, controlStateCommand, controlCode, controlGroup,
                    style);
        }
    }
}
