/*
 * Callback contract that reports the DisplayMode chosen by a selection.
 */
package com.prilenia.uipro.common.views;

import com.prilenia.cards.types.DisplayMode;

public interface SelectionListener {
    void onSelectionChanged(DisplayMode selection);
}
