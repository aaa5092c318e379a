/*
 * Declares the typed binding for the search_location_item_ui8 layout. Three view references are
 * filled in by the generated subclass constructor, and a nullable LocationSearchItem is held in
 * mViewModel. Static factories either inflate the layout or bind a view that is already inflated.
 * Each factory overload without a component argument forwards to its sibling with
 * DataBindingUtil.getDefaultComponent(), and every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which pick the concrete binding for the layout id.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.register.account.location.setup.view.LocationSearchItem;

/**
 * The binding of search_location_item_ui8.xml: its views with ids (fullText, icon, primaryText) and
 * the variable viewModel.
 */
public abstract class SearchLocationItemUi8Binding extends ViewDataBinding {

    @NonNull
    public final TextView fullText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView primaryText;

    @Bindable
    protected LocationSearchItem mViewModel;

    /**
     * The three views arrive already located by the subclass. _localFieldCount is the number of
     * observable slots the base class tracks for this binding, and the subclass passes 2.
     */
    protected SearchLocationItemUi8Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView fullText,
            ImageView icon, TextView primaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fullText = fullText;
        this.icon = icon;
        this.primaryText = primaryText;
    }

    public abstract void setViewModel(@Nullable LocationSearchItem viewModel);

    @Nullable
    public LocationSearchItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SearchLocationItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchLocationItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false the root only supplies layout parameters, and the caller must
        // add the returned binding's root view itself.
        return ViewDataBinding.<SearchLocationItemUi8Binding>inflateInternal(inflater, R.layout.search_location_item_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static SearchLocationItemUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchLocationItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SearchLocationItemUi8Binding>inflateInternal(inflater, R.layout.search_location_item_ui8, null, false, component);
    }

    public static SearchLocationItemUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SearchLocationItemUi8Binding bind(@NonNull View view, @Nullable Object component) {
        return (SearchLocationItemUi8Binding) ViewDataBinding.bind(component, view, R.layout.search_location_item_ui8);
    }
}
