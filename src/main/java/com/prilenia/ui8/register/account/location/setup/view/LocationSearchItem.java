/*
 * One row of the prediction list: observable primary and full text for the layout, plus the source
 * prediction and the listener the row reports to.
 */
package com.prilenia.ui8.register.account.location.setup.view;

import androidx.databinding.ObservableField;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.prilenia.support.ResultListener;

public class LocationSearchItem
{
    public final ObservableField<CharSequence> primaryText =
            new ObservableField<>();

    public final ObservableField<CharSequence> fullText =
            new ObservableField<>();

    public final AutocompletePrediction prediction;
    public final OnPredictionClickListener listener;

    /**
     * Extends ResultListener of the prediction, so implementers also get onReceived.
     * LocationSearchPresenterImpl uses onReceived to fetch the full address, while
     * onPredictionClicked only fills in the search text.
     */
    public interface OnPredictionClickListener extends ResultListener<AutocompletePrediction>
    {
        void onPredictionClicked(AutocompletePrediction prediction);
    }

    public LocationSearchItem(AutocompletePrediction prediction, OnPredictionClickListener listener) {
        this.prediction = prediction;
        this.listener = listener;
    }
}
