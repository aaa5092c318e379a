/*
 * Abstract binding for a country code picker layout: a country list, a search container and an
 * included search header binding, plus a view model and a presenter variable, each set through an
 * abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.register.account.notifications.countrycode.CountryCodePickerPresenter;
import com.prilenia.ui8.register.account.notifications.countrycode.CountryCodePickerViewModel;

/**
 * The frame layout argument is stored as searchContainer. The search header is an included binding.
 */
public abstract class NotificationsBinding2 extends ViewDataBinding {
    public final RecyclerView countryList;
    public final FrameLayout searchContainer;

    public final SearchHeaderBinding searchView;

    protected CountryCodePickerViewModel listViewModel;

    /**
     * groupViewModel is typed as the picker presenter, and setGroupViewModel takes that same type.
     */
    protected CountryCodePickerPresenter groupViewModel;

    protected NotificationsBinding2(Object bindingComponent, View root, int localFieldCount, RecyclerView countryList, FrameLayout frameLayout, SearchHeaderBinding searchView) {
        super(bindingComponent, root, localFieldCount);
        this.countryList = countryList;
        this.searchContainer = frameLayout;
        this.searchView = searchView;
        // Contained registration sends the search header's rebind requests through this binding.
        setContainedBinding(searchView);
    }

    public abstract void setListViewModel(CountryCodePickerViewModel listViewModel);

    public abstract void setGroupViewModel(CountryCodePickerPresenter groupViewModel);
}
