package com.prilenia.ui8.base;

import java.util.List;

/**
 * Receives the enum values that were selected.
 */
public interface SelectionListener<T extends Enum> {
    /**
     * An empty list matches no action, so the action fragments run nothing.
     */
    void onSelectionChanged(List<T> enabled);
}
