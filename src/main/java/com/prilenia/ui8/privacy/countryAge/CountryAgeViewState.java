/*
 * Observable fields the country and age layout binds to. Each starts empty, zero or false until
 * the fragment and presenter fill it.
 */
package com.prilenia.ui8.privacy.countryAge;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class CountryAgeViewState {
    /**
     * Holds a flag drawable resource id, not a label string; 0 means no flag has been set yet.
     */
    public final ObservableInt countryLabel = new ObservableInt(0);
    public final ObservableBoolean countryPickerVisible = new ObservableBoolean(false);
    public final ObservableBoolean optInChecked = new ObservableBoolean(false);
    public final ObservableField<String> countryNameText = new ObservableField<>("");
    public final ObservableField<String> ageText = new ObservableField<>("");
    public final ObservableBoolean hasPrivacyImplementation = new ObservableBoolean(false);
}
