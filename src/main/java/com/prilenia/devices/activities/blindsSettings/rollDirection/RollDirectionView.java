/*
 * Callbacks the roll-direction presenter uses to leave the screen or show the follow-up
 * instructions.
 */
package com.prilenia.devices.activities.blindsSettings.rollDirection;

import com.prilenia.messaging.BaseView;

public interface RollDirectionView extends BaseView {
    void goBack();
    void showInstructions();
}
