/*
 * Holds the observable fields bound by the password error layout. PasswordErrorView writes them,
 * and the binding redraws on each change. width is the animated meter width in pixels and starts
 * at 0, which is an empty meter.
 */
package com.prilenia.ui8.passwordvalidation;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/** View state holder for {@link PasswordErrorView} */
public class PasswordErrorState {
    public final ObservableInt width = new ObservableInt(0);
    public final ObservableInt strength = new ObservableInt(0);
    public final ObservableField<String> message = new ObservableField<>("");
    public final ObservableBoolean valid = new ObservableBoolean(false);
    public final ObservableBoolean showMeter = new ObservableBoolean(false);
}
