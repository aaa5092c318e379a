/*
 * Declares the fields and setters that every pin-devices layout binding shares. These are the two
 * root views, which a subclass constructor passes in, and the presenter and view model, which the
 * abstract setters store for the subclass to bind.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.prilenia.ui8.pincodemanagement.pindevices.PinDevicesPresenterContract;
import com.prilenia.ui8.pincodemanagement.pindevices.PinDevicesViewModel;

/**
 * The devices a pin code applies to: the list and its presenter.
 */
public abstract class PinDevicesBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RecyclerView recyclerView;
    protected PinDevicesPresenterContract navigator;
    protected PinDevicesViewModel viewModel;

    /**
     * Passes localFieldCount on to ViewDataBinding, which sizes its table of observed fields from
     * it. The subclass has already found the two views before calling this.
     */
    protected PinDevicesBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setPresenter(@Nullable PinDevicesPresenterContract navigator);

    public abstract void setViewModel(@Nullable PinDevicesViewModel viewModel);
}
