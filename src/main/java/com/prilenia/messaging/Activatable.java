/*
 * Contract for objects that can be switched between active and inactive.
 */
package com.prilenia.messaging;

public interface Activatable {
    void setActive(boolean isActive);
    void deactivate();
}
