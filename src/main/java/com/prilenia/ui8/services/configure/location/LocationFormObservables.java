/*
 * Holds the observable values the location screen binds to: one per form field, a flag the
 * activity sets from the presenter's submit-enabled result, and a list of timezone names. The
 * activity writes these when the presenter pushes data, and its property callbacks send each edit
 * back to the presenter.
 */
package com.prilenia.ui8.services.configure.location;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prilenia.ui8.register.manual.ManualFieldViewModel;

public class LocationFormObservables {
    public final ObservableField<String> firstName = new ObservableField<>("");
    public final ObservableField<String> lastName = new ObservableField<>("");
    /**
     * Zip code and state use a model with both a value and an error text, so the presenter's
     * validation messages can show on those two fields.
     */
    public final ManualFieldViewModel zipCode = new ManualFieldViewModel();
    public final ObservableField<String> timezone = new ObservableField<>("");
    public final ObservableField<String> address = new ObservableField<>("");
    public final ObservableField<String> address2 = new ObservableField<>("");
    public final ObservableField<String> city = new ObservableField<>("");
    public final ManualFieldViewModel state = new ManualFieldViewModel();
    public final ObservableField<String> county = new ObservableField<>("");
    public final ObservableField<String> crossStreet = new ObservableField<>("");
    public final ObservableField<String> specialInstructions = new ObservableField<>("");
    /**
     * Set by the activity's setSubmitEnabled, so it holds the presenter's form-complete result.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * Filled with timezone names by the activity's showTimezones, each call replacing the whole
     * list.
     */
    public final ObservableArrayList<String> agencies = new ObservableArrayList<>();
}
