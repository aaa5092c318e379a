/*
 * Calls the limit presenter makes to update texts, set the limit label, count down, warn of expiry
 * or go back.
 */
package com.prilenia.devices.activities.blindsSettings.limit;

import com.prilenia.messaging.BaseView;

public interface LimitView extends BaseView
{
    void showDescription(int descriptionRes);

    void showUpperLimitLabel();
    void goBack();
    void showLowerLimitLabel();
    void showCountdown(int seconds);
    void showNote(int noteres);
    void showTimeExpired(int errorMessage);
}
