/*
 * Holds the agreement text for data binding and keeps hasText in step with it, so bindings can
 * react to whether any text is present. presenterSource is the action handed in by the activity,
 * which calls the presenter's accept.
 */
package com.prilenia.ui8.services.billing.eula;

import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import rx.functions.Action0;

public class BillingPlanEulaViewModel {

    public final ObservableField<CharSequence> text = new ObservableField<>("");
    public final ObservableBoolean hasText = new ObservableBoolean(false);
    public final Action0 presenterSource;

    public BillingPlanEulaViewModel(Action0 presenterSource) {
        this.presenterSource = presenterSource;

        // Every change to text recomputes hasText; the initial empty value leaves it false.
        text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override public void onPropertyChanged(Observable sender, int propertyId) {
                hasText.set(!TextUtils.isEmpty(text.get()));
            }
        });
    }
}
