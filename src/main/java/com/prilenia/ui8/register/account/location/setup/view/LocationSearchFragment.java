/*
 * Runs the address search part of location setup: a search header placed in the action bar, with a
 * list of autocomplete predictions below it. Each edit of searchState.query goes to the presenter,
 * which answers through showPredictions; those predictions are mapped into LocationSearchItem rows
 * in viewModel.items. A resolved address goes through showResolvedAddress to the
 * LocationSelectedListener found among the parents on attach. The header binding is created in
 * onCreate, so setSearchText and showLoading rely on onCreate having run.
 */
package com.prilenia.ui8.register.account.location.setup.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.databinding.LocationSetupBinding;
import com.prilenia.databinding.SearchHeaderBinding;
import com.prilenia.devicehelpers.DeviceViewHelper;
import com.prilenia.ui8.register.account.location.utils.geocoder.AddressGeocoderImpl;
import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress;
import com.prilenia.ui8.utils.search.SearchState;
import com.lordemex.data.utils.RxUtils;

import java.util.List;

public class LocationSearchFragment
        extends BasePresenterFragment<LocationSearchPresenter>
        implements LocationSearchView
{
    /**
     * A single bold span reused for every prediction's primary text.
     */
    private static final CharacterStyle boldStyle = new StyleSpan(Typeface.BOLD);

    private final LocationSearchViewModel viewModel = new LocationSearchViewModel();
    private final SearchState searchState = new SearchState();

    private SearchHeaderBinding binding;

    /**
     * Fills the list from the latest predictions and is replaced on each call to
     * showPredictionItems.
     */
    private rx.Subscription predictionsSubscription;
    private LocationSelectedListener listener;

    /**
     * The searching flag drives both the list view model and the header's search visibility, which
     * keeps the two in step.
     */
    private void setLoading(boolean isLoading) {
        viewModel.isSearching.set(isLoading);
        searchState.searchVisible.set(isLoading);
    }

    /**
     * Also updates hasText on each edit, so an empty query, for example after clearing, sets it to
     * false.
     */
    private void observeSearchText()
    {
        searchState.query.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId)
            {
                String text = searchState.query.get();
                getPresenter().onSearchTextChanged(text);
                viewModel.hasText.set(!text.isEmpty());
            }
        });
    }

    /**
     * Unsubscribes the previous mapping first, so rows from an older prediction set stop being
     * added after showPredictions has cleared the list. Each row gets the presenter as its click
     * listener.
     */
    private void showPredictionItems(Iterable<AutocompletePrediction> predictions)
    {
        if (predictionsSubscription != null) {
            predictionsSubscription.unsubscribe();
        }

        // map each prediction to a list item, primary text in bold
        predictionsSubscription = rx.Observable.from(predictions)
                .map(prediction -> {
                    LocationSearchItem item =
                            new LocationSearchItem(prediction, getPresenter());
                    item.fullText.set(prediction.getFullText(null));
                    item.primaryText.set(prediction.getPrimaryText(boldStyle));
                    return item;
                })
                .compose(RxUtils.applySchedulers())
                .subscribe(viewModel.items::add);
    }

    public static LocationSearchFragment newInstance() {
        return new LocationSearchFragment();
    }

    @Override
    public void showResolvedAddress(AppAddress address) {
        if (listener != null) {
            listener.onLocationSelected(address);
        }
    }

    @Override
    protected LocationSearchPresenter createPresenter() {
        return new LocationSearchPresenterImpl(this, new AddressGeocoderImpl(getContext()));
    }

    /**
     * Inflates the header without a parent and shows it as the action bar's custom view, stretched
     * to full width.
     */
    private void setupBinding()
    {
        binding = SearchHeaderBinding.inflate(LayoutInflater.from(getContext()));
        binding.setHandler(getPresenter());
        binding.setViewModel(searchState);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setActionBarCustomView(binding.getRoot(), params);
    }

    /**
     * The listener is null when no parent implements LocationSelectedListener, which
     * showResolvedAddress checks for; it is cleared again in onDetach.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        listener = FragmentUtils.findParent(this, LocationSelectedListener.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchState.placeholder.set(getString(R.string.ui8_m_address));
        setupBinding();
        setTitleVisible(false);
        observeSearchText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // This local binding holds the list layout; the binding field holds only the search
        // header.
        LocationSetupBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.search_location_layout_ui8, container, false);

        binding.list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.setLocationItem(viewModel);
        binding.setSetupItem(getPresenter());

        return binding.getRoot();
    }

    @Override
    public void onDetach()
    {
        listener = null;
        super.onDetach();
    }

    /**
     * While searching, back resets the search through the presenter and consumes the event;
     * otherwise the base class decides.
     */
    @Override
    public boolean onBackPressed()
    {
        if (viewModel.isSearching.get()) {
            getPresenter().onQueryChanged();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void showPredictions(List<AutocompletePrediction> items) {
        viewModel.items.clear();
        showPredictionItems(items);
    }

    @Override
    public void setSearchText(String searchText) {
        binding.searchInput.setText(searchText);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    /**
     * Raises the soft keyboard on the header's input as the searching state turns on.
     */
    @Override
    public void showLoading() {
        setLoading(true);
        DeviceViewHelper.INSTANCE.showSoftKeyboard(binding.searchInput);
    }

    /**
     * Implemented by a parent such as LocationSetupFragment to receive the resolved address.
     */
    public interface LocationSelectedListener {
        void onLocationSelected(AppAddress address);
    }
}
