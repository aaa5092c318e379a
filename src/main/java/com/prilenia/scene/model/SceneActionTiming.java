/*
 * Integer action data for a timed range: start and end hours, a repeat mode, minimum and maximum
 * values, and a default value kept as text.
 */
package com.prilenia.scene.model;

public class SceneActionTiming extends IntSceneActionData {
    private int startHour;
    private int endHour;
    private String repeatMode;
    private int minValue;
    private int maxValue;
    private String defaultValue;

    public int getEndHour() {
        return endHour;
    }

    public int getStartHour() {
        return startHour;
    }

    public String getRepeatMode() {
        return repeatMode;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * setMinimum and setMaximum fill the fields behind getMinValue and getMaxValue. Neither
     * compares the two bounds, so callers keep the minimum at or below the maximum.
     */
    public void setMinimum(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaximum(int maxValue) {
        this.maxValue = maxValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
