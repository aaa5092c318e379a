/*
 * Contract the congratulation fragment uses to read its mode and hand off navigation.
 */
package com.prilenia.ui8.addcontroller.eula;

public interface CongratulationHost {

    int getScreenType();

    void proceed();
}
