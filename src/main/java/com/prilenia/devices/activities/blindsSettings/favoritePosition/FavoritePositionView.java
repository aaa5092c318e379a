/*
 * View contract that lets the favorite-position presenter close its screen.
 */
package com.prilenia.devices.activities.blindsSettings.favoritePosition;

import com.prilenia.messaging.BaseView;

public interface FavoritePositionView extends BaseView
{
    void goBack();
}
