package com.prilenia.scene.model;

/**
 * What a scene-editor slider shows: its range, the current value, the unit label drawn after the
 * value and a details text. Both texts may hold HTML.
 */
public class SliderArguments {
    private String label;
    private String details;
    private int minValue;
    private int max;
    private int progress;

    public SliderArguments(String label, String details, int minValue, int max, int progress) {
        this.label = label;
        this.details = details;
        this.minValue = minValue;
        this.max = max;
        this.progress = progress;
    }

    public String getLabel() {
        return label;
    }

    public String getDetails() {
        return details;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
