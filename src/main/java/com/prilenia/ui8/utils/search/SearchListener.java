/*
 * Callbacks for a search bar: query edits, submission and closing.
 */
package com.prilenia.ui8.utils.search;

public interface SearchListener
{
    void onQueryChanged();

    void onSearchSubmitted();

    void onSearchClosed();
}
