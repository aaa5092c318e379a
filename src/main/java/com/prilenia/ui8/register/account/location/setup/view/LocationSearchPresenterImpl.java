/*
 * Drives the address search. Each text change starts a geocoder autocomplete and cancels the
 * previous one, results replace the predictions list, and the list is pushed to the view only
 * while it is attached. Choosing a prediction through onReceived resolves it to an AppAddress for
 * the view, whereas onPredictionClicked only copies its primary text into the search field. Back
 * and clearData both go through resetSearch, which stops any request and publishes an empty list.
 */
package com.prilenia.ui8.register.account.location.setup.view;

import android.text.TextUtils;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.register.account.location.utils.geocoder.AddressGeocoder;
import com.lordemex.data.utils.RxUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class LocationSearchPresenterImpl
        extends BasePresenter<LocationSearchView>
        implements LocationSearchPresenter
{
    /**
     * A single list instance that is cleared and refilled rather than replaced.
     */
    private final List<AutocompletePrediction> predictions = new ArrayList<>();

    private final AddressGeocoder geocoder;

    private rx.Subscription searchSubscription;

    LocationSearchPresenterImpl(LocationSearchView view,
                                AddressGeocoder geocoder) {
        super(view);
        this.geocoder = geocoder;
        showProgressBar(false);
    }

    /**
     * Cancelling before a new query keeps a late result for older text from overwriting newer
     * predictions.
     */
    private void disposeSearch()
    {
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
            searchSubscription = null;
        }
    }

    private void resetSearch()
    {
        disposeSearch();
        predictions.clear();
        publishPredictions();
    }

    /**
     * Null or empty text clears the list without calling the geocoder; for example, deleting the
     * last character of "a" empties the predictions.
     */
    private void searchAddress(String search)
    {
        disposeSearch();
        if (TextUtils.isEmpty(search)) {
            onResultsReceived(null);
        } else {
            // errors are turned into an empty result
            searchSubscription = geocoder.autocomplete(search)
                    .compose(RxUtils.applySchedulers())
                    .onErrorReturn(e -> null)
                    .subscribe(this::onResultsReceived);
        }
    }

    /**
     * A null result, from empty text or a failed request, leaves the list empty.
     */
    private void onResultsReceived(Collection<AutocompletePrediction> result)
    {
        predictions.clear();
        if (result != null) {
            predictions.addAll(result);
        }
        publishPredictions();
    }

    private void publishPredictions()
    {
        if (isAttached()) {
            view.showPredictions(predictions);
        }
    }

    @Override
    public void onSearchTextChanged(String text) {
        searchAddress(text);
    }

    @Override
    public void onPredictionClicked(AutocompletePrediction prediction) {
        view.setSearchText(prediction.getPrimaryText(null).toString());
    }

    @Override
    public void onQueryChanged() {
        resetSearch();
        view.hideLoading();
    }

    @Override
    public void onSearchSubmitted()
    {
        view.showLoading();
    }

    /**
     * Stops the search and clears the predictions before the base class clears its own data.
     */
    @Override
    public void clearData() {
        resetSearch();
        super.clearData();
    }

    @Override
    public void onSearchClosed() {
        view.setSearchText("");
    }

    /**
     * Only the first emitted address is used. On error the address is null, so nothing is shown,
     * but loading is still hidden.
     */
    @Override
    public void onReceived(AutocompletePrediction prediction)
    {
        addNetworkSubscription(geocoder.fetchAddress(prediction)
                .take(1)
                .compose(RxUtils.applySchedulers())
                .compose(progressTransformer(true))
                .onErrorReturn(e -> null)
                .subscribe(address -> {
                    if (address != null) {
                        view.showResolvedAddress(address);
                    }
                    view.hideLoading();
                }));
    }
}
