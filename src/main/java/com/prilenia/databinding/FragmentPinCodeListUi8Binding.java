/*
 * Declares the pin code list layout's binding: a swipe refresh layout and a recycler view taken
 * from the layout, adapters and presenter variables with getters, and static factories.
 * FragmentPinCodeListUi8BindingImpl fills in the abstract setters, storing the value and
 * requesting a rebind. The factories inflate or bind R.layout.fragment_pin_code_list_ui8 and
 * return the binding for it.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.homeautomation.signature.R;
import com.prilenia.ui8.pincodemanagement.pincodes.PinCodeListAdapters;
import com.prilenia.ui8.pincodemanagement.pincodes.PinCodeListPresenterContract;

/**
 * The binding of fragment_pin_code_list_ui8.xml: its views with ids and the variables adapters, presenter.
 */
public abstract class FragmentPinCodeListUi8Binding extends ViewDataBinding {

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected PinCodeListAdapters mAdapters;

    @Bindable
    protected PinCodeListPresenterContract mPresenter;

    protected FragmentPinCodeListUi8Binding(Object _bindingComponent, View _root, int _localFieldCount, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapters(@Nullable PinCodeListAdapters adapters);

    /**
     * Returns the value last given to setAdapters, or null if none was given.
     */
    @Nullable
    public PinCodeListAdapters getAdapters() {
        return mAdapters;
    }

    public abstract void setPresenter(@Nullable PinCodeListPresenterContract presenter);

    @Nullable
    public PinCodeListPresenterContract getPresenter() {
        return mPresenter;
    }

    /**
     * Uses the default DataBindingComponent set through DataBindingUtil, which is null if none was
     * set.
     */
    @NonNull
    public static FragmentPinCodeListUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPinCodeListUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot false with a non-null root lets the root's layout params apply without
        // adding the view, as with LayoutInflater.inflate.
        return ViewDataBinding.<FragmentPinCodeListUi8Binding>inflateInternal(inflater, R.layout.fragment_pin_code_list_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPinCodeListUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPinCodeListUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the layout root's layout_ attributes are not resolved
        // against a container.
        return ViewDataBinding.<FragmentPinCodeListUi8Binding>inflateInternal(inflater, R.layout.fragment_pin_code_list_ui8, null, false, component);
    }

    public static FragmentPinCodeListUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Meant for a view already inflated from this layout; the cast relies on the binding made for
     * it being of this type.
     */
    public static FragmentPinCodeListUi8Binding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPinCodeListUi8Binding) ViewDataBinding.bind(component, view, R.layout.fragment_pin_code_list_ui8);
    }
}
