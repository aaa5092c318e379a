/*
 * Observable state bound into the roll-direction layout: hint visibility, off by default, and the
 * description text, empty until the fragment sets it.
 */
package com.prilenia.devices.activities.blindsSettings.rollDirection;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class RollDirectionViewModel {
    public final ObservableBoolean hintVisible = new ObservableBoolean(false);
    public final ObservableField<CharSequence> description = new ObservableField<>("");
}
