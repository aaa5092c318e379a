/*
 * Observable title text for the custom action bar view, starting empty.
 */
package com.prilenia.ui8.base;

import androidx.databinding.ObservableField;

public class ToolbarViewModel {
    public final ObservableField<CharSequence> text = new ObservableField<>("");
}
