/*
 * Observable state that the contact form layout binds to. It has one field model per input, flags
 * for editability and description visibility, and a submit button state that reports clicks to the
 * given listener.
 */
package com.prilenia.ui8.services.configure.contacts.details.fragment;

import androidx.databinding.ObservableBoolean;

import com.prilenia.ui8.register.ManualSetupListener;
import com.prilenia.ui8.register.RegisterState;
import com.prilenia.ui8.register.manual.ManualFieldViewModel;

public class EmergencyContactFormModel {

    public final ManualFieldViewModel firstName = new ManualFieldViewModel();
    public final ManualFieldViewModel lastName = new ManualFieldViewModel();
    public final ManualFieldViewModel phone = new ManualFieldViewModel();
    public final ManualFieldViewModel passcode = new ManualFieldViewModel();
    public final ObservableBoolean editable = new ObservableBoolean(true);
    public final ObservableBoolean descriptionVisible = new ObservableBoolean(true);
    /**
     * Created from the listener, so a click reaches the presenter's onManualSetupRequested through
     * the fragment.
     */
    public final RegisterState submitButton;

    public EmergencyContactFormModel(ManualSetupListener listener) {
        submitButton = new RegisterState(listener);
    }
}
