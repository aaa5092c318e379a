/*
 * Empty object that is bound as the list view model of the favorite-position layout.
 */
package com.prilenia.devices.activities.blindsSettings.favoritePosition;

public class FavoritePositionHandlers
{
    public FavoritePositionHandlers()
    {
    }
}
