/*
 * Bindable holder for a password field's text, which starts empty, and an integer progress, which
 * starts at 0.
 */
package com.prilenia.ui8.passwordvalidation;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class PasswordInputState { // Simple Data Transfer/View Class
    public final ObservableInt progress = new ObservableInt(0);
    public final ObservableField password = new ObservableField<>("");
}
