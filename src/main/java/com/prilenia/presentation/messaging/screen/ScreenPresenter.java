package com.prilenia.presentation.messaging.screen;

import com.prilenia.messaging.Activatable;

/**
 * The part of a screen's presenter that follows the controller connection. It works only while
 * both active (the screen is resumed) and enabled.
 */
public interface ScreenPresenter extends Activatable {

    void setEnabled(boolean enabled);
}
