/*
 * Reports the favorites-only filter state and refreshes all views.
 */
package com.prilenia.ui.callbacks;

public interface FavoritesFilterListener {
    boolean showOnlyFavorites();
    
    void refreshAll(boolean sortFiltered);
}
