/*
 * Holds three independent mutable security flags: armed, tripped and armed-tripped. Each is set at
 * construction and can be changed through its own setter. Nothing ties the flags together, so any
 * combination can be stored, including armed-tripped without armed. Equality compares all three,
 * and toString prints them.
 */
package com.lordemex.domain.Pella.controllers.models.Properties;

public class SecurityState extends SensorState {
    private boolean isArmed;
    private boolean isTripped;
    private boolean isArmedTripped;

    public SecurityState(boolean isArmed, boolean isTripped, boolean isArmedTripped) {
        this.isArmed = isArmed;
        this.isTripped = isTripped;
        this.isArmedTripped = isArmedTripped;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SecurityState.class != o.getClass()) return false;

        SecurityState that = (SecurityState) o;

        if (isArmed != that.isArmed) return false;
        if (isTripped != that.isTripped) return false;
        return isArmedTripped == that.isArmedTripped;

    }

    @Override
    public int hashCode() {
        // Each flag maps to 1 or 0 and is folded in with a multiplier of 31. For example, armed
        // and tripped but not armed-tripped gives (1*31+1)*31+0 = 992.
        int result = (isArmed ? 1 : 0);
        result = 31 * result + (isTripped ? 1 : 0);
        result = 31 * result + (isArmedTripped ? 1 : 0);
        return result;
    }

    public boolean isArmed() {
        return isArmed;
    }

    public boolean isArmedTripped() {
        return isArmedTripped;
    }

    public boolean isTripped() {
        return isTripped;
    }

    public void setArmed(boolean armed) {
        isArmed = armed;
    }

    public void setArmedTripped(boolean armedTripped) {
        isArmedTripped = armedTripped;
    }

    public void setTripped(boolean tripped) {
        isTripped = tripped;
    }

    @Override
    public String toString() {
        return "SecurityState{" +
                "isArmed=" + isArmed +
                ", isTripped=" + isTripped +
                ", isArmedTripped=" + isArmedTripped +
                '}';
    }
}
