/*
 * Holds what a control displays, which Jackson parses from ID, Service, Variable, Value, MinValue,
 * MaxValue, Step and Range, ignoring unknown keys. The only derived value is step, which falls
 * back to 1 when the JSON has no Step, so it is a primitive double that always has a value. The
 * nested Builder either copies an existing Display or starts empty, then rebuilds through the same
 * constructor, so built objects get the same default. The min and max values stay strings exactly
 * as given in the JSON.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.http.Range;

import java.io.Serializable;
import java.util.Objects;

/**
 * What a control shows: the device state (Service/Variable) it reflects, the state value for which
 * the control counts as selected (Value), and for sliders and spinners the range and step.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Display implements Serializable {

    public final String id;
    public final String service;
    public final String variable;
    public final String value;
    public final String minValue;
    public final String maxValue;
    /**
     * A primitive so readers need no null check; it is 1 when Step was missing.
     */
    public final double step;
    public final Range range;

    @JsonCreator
    public Display(@JsonProperty("ID") String id,
                   @JsonProperty("Service") String service,
                   @JsonProperty("Variable") String variable,
                   @JsonProperty("Value") String value,
                   @JsonProperty("MinValue") String minValue,
                   @JsonProperty("MaxValue") String maxValue,
                   @JsonProperty("Step") Double step,
                   @JsonProperty("Range") Range range) {
        this.id = id;
        this.service = service;
        this.variable = variable;
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        // Unboxing a null Double would throw NullPointerException, hence the explicit default. For
        // example, JSON without Step gives 1.0, and "Step": 0.5 gives 0.5.
        this.step = step == null ? 1 : step;
        this.range = range;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Display))
            return false;
        Display that = (Display) o;
        // Double.compare, unlike ==, counts two NaN steps as equal and tells 0.0 from -0.0, which
        // matches the boxed Double hash that Objects.hash uses below.
        return Double.compare(that.step, step) == 0 && Objects.equals(id, that.id)
                && Objects.equals(service, that.service) && Objects.equals(variable, that.variable)
                && Objects.equals(value, that.value) && Objects.equals(minValue, that.minValue)
                && Objects.equals(maxValue, that.maxValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, service, variable, value, minValue, maxValue, step);
    }

    public static class Builder {

        private String id;
        private String service;
        private String variable;
        private String value;
        private String minValue;
        private String maxValue;
        /**
         * Boxed so that a builder that never received a step passes null, and the constructor then
         * sets it to 1.
         */
        private Double step;
        private Range range;

        public Builder() {
        }

        public Builder(Display other) {
            this.id = other.id;
            this.service = other.service;
            this.variable = other.variable;
            this.value = other.value;
            this.minValue = other.minValue;
            this.maxValue = other.maxValue;
            // Autoboxes the source's step, so a copied builder keeps a value such as 0.5 rather
            // than falling back to 1.
            this.step = other.step;
            this.range = other.range;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setService(String service) {
            this.service = service;
            return this;
        }

        public Builder setVariable(String variable) {
            this.variable = variable;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setMinValue(String minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder setMaxValue(String maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        /**
         * No setter exists for step or range. They come from the copied Display, or are null for
         * an empty builder, in which case step becomes 1.
         */
        public Display build() {
            return new Display(id, service, variable, value, minValue, maxValue, step, range);
        }
    }
}
