package com.prilenia.scene.model;

/**
 * Counted action data that also carries a start hour and an end hour.
 */
public class SceneActionTiming extends IntSceneActionData {
    private int startHour;
    private int endHour;
    private String repeatMode;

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
}
