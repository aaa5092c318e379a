/*
 * Observable fields bound into the agreement layout; the message starts empty and both flags start
 * false until the presenter or fragment arguments set them.
 */
package com.prilenia.ui8.privacy.eula;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class EulaViewModel {
    public final ObservableField<CharSequence> message = new ObservableField<>("");
    public final ObservableBoolean accepted = new ObservableBoolean(false);
    public final ObservableBoolean contactUsVisible = new ObservableBoolean(false);
}
