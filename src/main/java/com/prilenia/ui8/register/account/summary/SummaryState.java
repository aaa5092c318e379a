/*
 * Data-binding state for the summary step. The fragment writes the text, image and flag fields.
 * showFirstOption and showSecondOption are derived from isConnected and isSetupMode by one
 * callback registered on both, so at most one option shows, and neither shows while connected. For
 * example, isConnected false with isSetupMode true gives the first option only, and both false
 * gives the second only.
 */
package com.prilenia.ui8.register.account.summary;

import android.annotation.SuppressLint;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class SummaryState {

    public final ObservableField<String> firstNameField = new ObservableField<>("");
    public final ObservableField<String> lastNameField = new ObservableField<>("");
    public final ObservableField<String> emailField = new ObservableField<>("");
    public final ObservableField<String> phoneField = new ObservableField<>("");
    public final ObservableField<CharSequence> mailingText = new ObservableField<>("");
    /**
     * Holds a drawable resource id, which stays 0 until setDeviceInfo picks one.
     */
    @SuppressLint("SupportAnnotationUsage")
    public final ObservableInt deviceImage = new ObservableInt(0);

    public final ObservableField<String> serialNumberText = new ObservableField<>("");
    public final ObservableField<String> macAddressText = new ObservableField<>("");

    public final ObservableBoolean isConnected = new ObservableBoolean();
    public final ObservableBoolean showFirstOption = new ObservableBoolean();
    public final ObservableBoolean showSecondOption = new ObservableBoolean();
    public final ObservableBoolean isSetupMode = new ObservableBoolean();
    /**
     * Starts hidden until the fragment applies the hasConnectionStatusText resource flag.
     */
    public final ObservableBoolean showConnectionStatus = new ObservableBoolean(false);

    public SummaryState(){
        final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender,
                    int propertyId) {
                // ObservableBoolean notifies only when the value actually changes. So setting
                // isConnected to false while it is already false does not run this; the flags are
                // therefore also computed once when the state is created.
                showFirstOption.set(!isConnected.get() && isSetupMode.get());
                showSecondOption.set(!isConnected.get() && !isSetupMode.get());
            }
        };
        this.isConnected.addOnPropertyChangedCallback(callback);
        this.isSetupMode.addOnPropertyChangedCallback(callback);
        // The callback ignores its arguments, so a null sender and id 0 are enough to compute the
        // initial flags.
        callback.onPropertyChanged(null, 0);
    }
}
