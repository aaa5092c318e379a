/*
 * Holds the position of a blind: a step delta fixed at construction, and a mutable current
 * position and angle that both start at zero. All three fields take part in equals, hashCode and
 * toString.
 */
package com.lordemex.domain.Pella.controllers.models.Properties;

public class BlindState extends SensorState {
    private final int stepDelta;
    private int currentPosition;
    private float angle;

    public BlindState(int stepDelta) {
        this.stepDelta = stepDelta;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || BlindState.class != o.getClass()) return false;

        BlindState that = (BlindState) o;

        if (stepDelta != that.stepDelta) return false;
        if (currentPosition != that.currentPosition) return false;
        // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f.
        return Float.compare(that.angle, angle) == 0;
    }

    public float getAngle() {
        return angle;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getStepDelta() {
        return stepDelta;
    }

    @Override
    public int hashCode() {
        int result = stepDelta;
        result = 31 * result + currentPosition;
        // An angle equal to zero, of either sign, contributes 0; any other angle contributes its
        // raw float bit pattern.
        result = 31 * result + (angle != +0.0f ? Float.floatToIntBits(angle) : 0);
        return result;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }


    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public String toString() {
        return "BlindState{" +
                "stepDelta=" + stepDelta +
                ", currentPosition=" + currentPosition +
                ", angle=" + angle +
                '}';
    }
}
