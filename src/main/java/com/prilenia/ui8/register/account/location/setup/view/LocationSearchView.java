/*
 * Calls the search presenter makes on its view: replace the prediction list, pass a resolved
 * address on, toggle the searching state and set the header's text.
 */
package com.prilenia.ui8.register.account.location.setup.view;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress;

import java.util.List;

public interface LocationSearchView extends BaseView {
    void showPredictions(List<AutocompletePrediction> items);

    void showResolvedAddress(AppAddress address);

    void hideLoading();

    void showLoading();

    void setSearchText(String searchText);
}
