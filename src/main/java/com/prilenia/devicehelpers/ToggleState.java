/*
 * Holds one shared boolean flag, false until it is set, in a single instance created on the first
 * getInstance call.
 */
package com.prilenia.devicehelpers;

public class ToggleState {
    private static ToggleState instance;
    private boolean enabled;

    public static ToggleState getInstance(){
        if(instance == null){
            instance = new ToggleState();
        }

        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
