package com.prilenia.presentation.messaging.actionbar;

/**
 * One entry of an activity's action bar stack (see {@link ActionBarHost}): the topmost entry that
 * gives a config or a home setting decides the bar, and entries are asked top-down to handle the
 * back press.
 */
public interface ActionBarProvider extends DismissibleState {

    /**
     * @return the custom bar view, or null to leave it to the entries below.
     */
    ActionBarConfig getActionBarConfig();

    /**
     * @return whether the home (up) button shows, or null to leave it to the entries below.
     */
    Boolean getHomeEnabled();
}
