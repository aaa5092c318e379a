/*
 * Jackson-bound status read from a device state's JSON: level, total, used and available counts
 * plus a list of intervals, each with start and end values and circle and text colour strings.
 * Unknown JSON properties are ignored, and missing numbers stay 0. equals, hashCode and toString
 * cover all five fields, including level and available, which have no getters.
 */
package com.prilenia.dashboard.components;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Panel status parsed from the JSON value of a device state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PanelStatusModel implements Serializable {
    @JsonProperty("intervals")
    private List<Interval> intervals;
    @JsonProperty("level")
    private int level;
    @JsonProperty("total")
    private int total;
    @JsonProperty("used")
    private int used;
    @JsonProperty("available")
    private int available;

    /**
     * Jackson needs this no-argument constructor. Starting with an empty list makes JSON without
     * an "intervals" property yield an empty list rather than null.
     */
    public PanelStatusModel() {
        intervals = new ArrayList<>();
    }

    public List<Interval> getIntervals() {
        return intervals;
    }

    public int getTotal() {
        return total;
    }

    public int getUsed() {
        return used;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || PanelStatusModel.class != obj.getClass()) {
            return false;
        }

        PanelStatusModel other = (PanelStatusModel) obj;

        if (this.total != other.total) {
            return false;
        }

        if (this.used != other.used) {
            return false;
        }

        if (this.available != other.available) {
            return false;
        }

        if (this.level != other.level) {
            return false;
        }

        // List equality compares the intervals pairwise in order through Interval.equals, and a
        // null list equals only another null list.
        return this.intervals != null ? this.intervals.equals(other.intervals) : other.intervals == null;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals, so equal models hash alike.
        int result = this.total;
        result = 31 * result + this.used;
        result = 31 * result + this.available;
        result = 31 * result + (this.intervals != null ? this.intervals.hashCode() : 0);
        result = 31 * result + this.level;
        return result;
    }

    @Override
    public String toString() {
        return "PanelStatusModel{" +
                "level=" + level +
                ", total=" + total +
                ", used=" + used +
                ", intervals=" + intervals +
                ", available=" + available +
                '}';
    }

    /**
     * One interval with start and end values and the circle and text colour strings attached to
     * it.
     */
    public static class Interval implements Serializable {

        @JsonProperty("start")
        private int start;
        @JsonProperty("end")
        private int end;
        @JsonProperty("circleColor")
        private String circleColor;
        @JsonProperty("textColor")
        private String textColor;

        /**
         * The colours start as empty strings, so JSON that omits them leaves "" rather than null.
         * equals and hashCode still handle null colours.
         */
        public Interval() {
            this.circleColor = "";
            this.textColor = "";
        }

        public String getCircleColor() {
            return circleColor;
        }

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        public String getTextColor() {
            return textColor;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || Interval.class != obj.getClass()) {
                return false;
            }

            Interval other = (Interval) obj;

            if (this.start != other.start) {
                return false;
            }

            if (this.end != other.end) {
                return false;
            }

            // Null-safe: two null circle colours are equal.
            if (this.circleColor != null ? !this.circleColor.equals(other.circleColor) : other.circleColor != null) {
                return false;
            }

            return this.textColor != null ? this.textColor.equals(other.textColor) : other.textColor == null;
        }

        @Override
        public int hashCode() {
            // Uses the same four fields as equals with multiplier 31.
            int result = this.start;
            result = 31 * result + this.end;
            result = 31 * result + (this.circleColor != null ? this.circleColor.hashCode() : 0);
            result = 31 * result + (this.textColor != null ? this.textColor.hashCode() : 0);
            return result;
        }
    }
}
