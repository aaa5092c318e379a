/*
 * Gives typed access to the chime-type layout through three public radio-button fields, a bindable
 * SelectionItem slot and static factories that either inflate the layout or bind an existing view.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(), then hand off to the
 * overload that takes one. Every path ends in ViewDataBinding with the same layout id, so callers
 * receive a concrete subclass that fills the fields and implements setViewModel.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.stepitems.SelectionItem;

/**
 * The binding of item_add_device_item_chime_type.xml: the chime type choices, bound to a SelectionItem.
 */
public abstract class ItemAddDeviceItemChimeTypeBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton mechanicalChimeRB;

    @NonNull
    public final RadioButton electronicChimeRB;

    @NonNull
    public final RadioButton noChimeRB;

    /**
     * Written by the subclass's setViewModel and returned unchanged by getViewModel. It stays null
     * until a model is set.
     */
    @Bindable
    protected SelectionItem mViewModel;

    /**
     * Keeps the three buttons found in the layout. _localFieldCount is the number of observables
     * the subclass may watch and goes straight to ViewDataBinding.
     */
    protected ItemAddDeviceItemChimeTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton mechanicalChimeRB, RadioButton electronicChimeRB, RadioButton noChimeRB) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mechanicalChimeRB = mechanicalChimeRB;
        this.electronicChimeRB = electronicChimeRB;
        this.noChimeRB = noChimeRB;
    }

    public abstract void setViewModel(@Nullable SelectionItem viewModel);

    @Nullable
    public SelectionItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAddDeviceItemChimeTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceItemChimeTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // A non-null root gives the inflated layout its parent's layout params even when
        // attachToRoot is false.
        return ViewDataBinding.<ItemAddDeviceItemChimeTypeBinding>inflateInternal(inflater, R.layout.item_add_device_item_chime_type, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAddDeviceItemChimeTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceItemChimeTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a container itself.
        return ViewDataBinding.<ItemAddDeviceItemChimeTypeBinding>inflateInternal(inflater, R.layout.item_add_device_item_chime_type, null, false, component);
    }

    public static ItemAddDeviceItemChimeTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddDeviceItemChimeTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from this layout, because
        // ViewDataBinding.bind picks the binding class by layout id.
        return (ItemAddDeviceItemChimeTypeBinding) ViewDataBinding.bind(component, view, R.layout.item_add_device_item_chime_type);
    }
}
