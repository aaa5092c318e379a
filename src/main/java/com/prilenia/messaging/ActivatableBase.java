/*
 * Tracks an active flag that starts false and calls onActivate or onDeactivate only when setActive
 * actually flips it, so repeated calls with the same value do nothing; deactivate goes through the
 * same path.
 */
package com.prilenia.messaging;

public abstract class ActivatableBase implements Activatable {
    private boolean active = false;

    @Override
    public void deactivate() {
        setActive(false);
    }

    @Override
    public final void setActive(boolean isActive) {
        if (active != isActive) {
            active = isActive;
            if (isActive) {
                onActivate();
            } else {
                onDeactivate();
            }
        }
    }

    protected abstract void onActivate();
    protected abstract void onDeactivate();

    public boolean isActive() {
        return active;
    }
}
