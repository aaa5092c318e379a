/*
 * Observable search-bar state for data binding: the current query, whether the bar is visible, and
 * its placeholder text, which starts empty rather than null.
 */
package com.prilenia.ui8.utils.search;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class SearchState
{
    public final ObservableField< String > query = new ObservableField<>();
    public final ObservableBoolean searchVisible = new ObservableBoolean();
    public final ObservableField< String > placeholder = new ObservableField<>("");

}
