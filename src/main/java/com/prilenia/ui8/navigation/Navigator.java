/*
 * Contract for carrying out a Destination; ActivityNavigator implements it with its bound
 * activity.
 */
package com.prilenia.ui8.navigation;

public interface Navigator {
    void navigate(Destination destination);
}
