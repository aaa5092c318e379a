/*
 * Presenter that can switch automatic advancing on or off.
 */
package com.prilenia.ui8.register.account;

import com.prilenia.messaging.Presenter;

public interface StepView extends Presenter {

    void setAutoAdvance(boolean value);
}
