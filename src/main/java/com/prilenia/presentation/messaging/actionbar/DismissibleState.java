package com.prilenia.presentation.messaging.actionbar;

/**
 * Something on screen that may consume the back press, e.g. to step back inside a wizard.
 */
public interface DismissibleState {

    /**
     * @return true when the back press was handled and must go no further.
     */
    boolean handleBackPressed();
}
