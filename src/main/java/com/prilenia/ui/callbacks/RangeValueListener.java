/*
 * Notified when a range value is committed; supplies the minimum.
 */
package com.prilenia.ui.callbacks;

public interface RangeValueListener {
    void onValueCommitted();
    int getMinValue();
}
