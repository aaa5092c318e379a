package com.prilenia.ui8.register.credentials;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prilenia.ui8.register.manual.ManualFieldViewModel;

/**
 * Contains the entire set of bindings for the credentials form
 */
public class CredentialsModel {
    //<editor-fold desc="Public Fields">
    public final ManualFieldViewModel username = new ManualFieldViewModel();
    public final ManualFieldViewModel email = new ManualFieldViewModel();
    /**
     * The password is a plain observable string that starts empty. The other fields are view
     * models that expose valueObservable.
     */
    public final ObservableField<String> password = new ObservableField<>("");
    public final ManualFieldViewModel confirmPassword = new ManualFieldViewModel();
    /**
     * Starts false.
     */
    public final ObservableBoolean submitEnabled = new ObservableBoolean(false);
    //</editor-fold>
}
