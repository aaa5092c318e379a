package com.prilenia.presentation.messaging.actionbar;

/**
 * An activity whose action bar follows a stack of {@link ActionBarProvider}s.
 */
public interface ActionBarHost {

    void pushMessage(ActionBarProvider provider);

    void removeMessage(ActionBarProvider provider);

    /**
     * Applies the current top entries to the action bar again.
     */
    void refreshActionBar();
}
