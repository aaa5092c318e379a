/*
 * Holds a single mutable locked flag, set at construction and changed through setLocked. Equality,
 * hashing and toString depend on that flag alone.
 */
package com.lordemex.domain.Pella.controllers.models.Properties;

public class LockState extends SensorState {


    public LockState(boolean isLocked) {
        this.isLocked = isLocked;
    }

    private boolean isLocked;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || LockState.class != o.getClass()) return false;

        LockState lockState = (LockState) o;

        return isLocked == lockState.isLocked;

    }

    @Override
    public int hashCode() {
        return (isLocked ? 1 : 0);
    }

    public boolean isLocked() {
        return isLocked;
    }

    /**
     * Takes a boxed Boolean that is unboxed on assignment, so passing null throws
     * NullPointerException.
     */
    public void setLocked(Boolean locked) {
        isLocked = locked;
    }

    @Override
    public String toString() {
        return "LockState{" +
                "isLocked=" + isLocked +
                '}';
    }
}
