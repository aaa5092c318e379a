/*
 * Shows the description of one service item that is passed in the arguments. createPresenter turns
 * that item into a DescriptionPresenterImpl, which pushes a title and a DescriptionState through
 * the DescriptionView methods. setState maps the state into DescriptionItems and a tint in the
 * shared DescriptionViewModel that the layout binds to. The showFeatures flag, watched by an
 * observer that is registered in onCreateView and removed in onDestroyView, decides whether the
 * lazily inflated title pager or the features footer is visible.
 */
package com.prilenia.ui8.services.details.description;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewStubProxy;

import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.databinding.DescriptionFeaturesBinding;
import com.prilenia.databinding.ServiceDetailsBinding;
import com.prilenia.databinding.ServiceDetailsPagerBinding;
import com.prilenia.ui8.servicemapping.ServiceDetailsMapper;
import com.prilenia.ui8.services.models.ParcelableServiceDescriptionListItem;

import java.util.ArrayList;
import java.util.List;


/**
 * Service Details View
 */

public class DescriptionFragment extends BasePresenterFragment<DescriptionPresenter> implements DescriptionView {
    /**
     * Belongs to the fragment rather than to a binding, so it outlives view recreation; each new
     * binding from onCreateView is pointed at it.
     */
    private final DescriptionViewModel viewModel = new DescriptionViewModel();

    private DescriptionState state;
    private Observable.OnPropertyChangedCallback observer;

    public static DescriptionFragment newInstance(ParcelableServiceDescriptionListItem item) {
        Bundle args = new Bundle();
        args.putParcelable("param", item);
        DescriptionFragment fragment = new DescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the stub on first show and reuses its root afterwards; hiding a stub that was never
     * inflated does nothing, so a hidden section is never inflated.
     */
    private static void setViewVisible(ViewStubProxy stub, boolean visible) {
        if (visible) {
            View view;
            if (!stub.isInflated()) {
                view = stub.getViewStub().inflate();
            } else {
                view = stub.getRoot();
            }
            ViewBindingAdapters.setVisible(view, true);
        } else {
            if (stub.isInflated()) {
                ViewBindingAdapters.setVisible(stub.getRoot(), false);
            }
        }
    }

    private void observeFeatures(final ServiceDetailsBinding binding) {
        // Drops the callback left from a previous view, so the old binding stops getting updates
        // and callbacks do not pile up.
        if (observer != null) {
            viewModel.showFeatures.removeOnPropertyChangedCallback(observer);
        }

        observer = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Boolean show = viewModel.showFeatures.get();
                if (show != null) {
                    // The title pager and the footer are exclusive: true shows the footer and
                    // hides the title, and false does the reverse. While the value is still null,
                    // neither stub is touched.
                    setViewVisible(binding.includedTitle, !show);
                    setViewVisible(binding.includedFooter, show);
                }
            }
        };
        viewModel.showFeatures.addOnPropertyChangedCallback(observer);
        // Applies the current value at once, because the callback otherwise fires only on the next
        // change; the callback ignores propertyId.
        observer.onPropertyChanged(viewModel.showFeatures, 0);
    }

    private void unobserveFeatures() {
        viewModel.showFeatures.removeOnPropertyChangedCallback(observer);
        observer = null;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void setState(DescriptionState state) {
        // state must be non-null. A state equal to the last one leaves the items untouched, so
        // repeated resume calls do not rebuild the list.
        if (!state.equals(this.state)) {
            this.state = state;
            viewModel.showFeatures.set(state.showFeatures);

            Context context = getContext();
            Integer color = ServiceDetailsMapper.resolveColor(state.tint, context);
            if (color == null) {
                color = ContextCompat.getColor(context, R.color.client_color);
            }
            viewModel.tint.set(color);

            viewModel.items.clear();

            final List<DescriptionItem> items;
            // Observable.from over a list emits synchronously and toList emits one list, so the
            // blocking call returns at once with the mapped items in input order.
            items = rx.Observable.from(state.items)
                    .map(description -> ServiceDetailsMapper.toServiceDetails(description, context))
                    .toList()
                    .toBlocking()
                    .firstOrDefault(new ArrayList<>());

            viewModel.items.addAll(items);
        }
    }

    @Override
    public void showTitle(String title) {
        viewModel.title.set(ServiceDetailsMapper.translate(title, getContext()));
    }

    @Override
    protected DescriptionPresenter createPresenter() {
        ParcelableServiceDescriptionListItem item = null;
        if (getArguments() != null) {
            item = getArguments().getParcelable("param");
        }
        return item == null ? null : new DescriptionPresenterImpl(this, item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ServiceDetailsBinding binding = DataBindingUtil.inflate(inflater, R.layout.additional_service_description_fragment_ui8, container, false);
        binding.setDetailsViewModel(viewModel);

        // The inflate listeners are set before observeFeatures, because its immediate callback can
        // inflate a stub, and the inflated layout must already get the view model.
        binding.includedFooter.setOnInflateListener((stub, inflated) -> {
            DescriptionFeaturesBinding featuresBinding = DataBindingUtil.bind(inflated);
            featuresBinding.setViewModel(viewModel);
        });

        binding.includedTitle.setOnInflateListener((stub, inflated) -> {
            ServiceDetailsPagerBinding titleBinding = DataBindingUtil.bind(inflated);
            titleBinding.setViewModel(viewModel);
            // Pending bindings run before the indicator is attached, so the pager already holds
            // its bound values when setViewPager reads it.
            titleBinding.executePendingBindings();
            titleBinding.pageIndicator.setViewPager(titleBinding.pager);
        });

        observeFeatures(binding);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        unobserveFeatures();
        super.onDestroyView();
    }
}
