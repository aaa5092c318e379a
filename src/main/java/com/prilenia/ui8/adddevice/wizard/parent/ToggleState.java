/*
 * Pairs a resource id with an observable checked flag, which starts at the value passed to the
 * constructor.
 */
package com.prilenia.ui8.adddevice.wizard.parent;

import androidx.databinding.ObservableBoolean;

public class ToggleState {
    public final int resId;
    public final ObservableBoolean checked;

    public ToggleState(int resId, boolean checked) {
        this.resId = resId;
        this.checked = new ObservableBoolean(checked);
    }
}
