/*
 * Gives each room row a binding object tied to the select_room_item layout. Every inflate overload
 * and both bind methods resolve that layout through ViewDataBinding and return an instance of this
 * type. Overloads called without a component fall back to DataBindingUtil's default component.
 * setItem is left to a subclass, which stores the RoomItem in mItem and reads it back when it
 * rebinds the row.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.details.roomselect.RoomsAdapter;

/**
 * The binding of select_room_item.xml: one room row, bound to its RoomItem.
 */
public abstract class SelectRoomItemBinding extends ViewDataBinding {
    /**
     * The room shown by the row. It is null until setItem runs, and the subclass reads it on each
     * rebind.
     */
    @Bindable
    protected RoomsAdapter.RoomItem mItem;


    /**
     * _localFieldCount is the number of observable slots the subclass registers, and is passed
     * straight to ViewDataBinding.
     */
    protected SelectRoomItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * A subclass stores item in mItem and schedules a rebind; null is allowed and clears the row.
     */
    public abstract void setItem(@Nullable RoomsAdapter.RoomItem item);

    @NonNull
    public static SelectRoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectRoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root supplies layout params and, if attachToRoot is true, receives the inflated row.
        return ViewDataBinding.<SelectRoomItemBinding>inflateInternal(inflater, R.layout.select_room_item, root, attachToRoot, component);
    }

    @NonNull
    public static SelectRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectRoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the returned root itself.
        return ViewDataBinding.<SelectRoomItemBinding>inflateInternal(inflater, R.layout.select_room_item, null, false, component);
    }

    public static SelectRoomItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SelectRoomItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an inflated select_room_item layout; the result
        // of the lookup is cast to this type.
        return (SelectRoomItemBinding) ViewDataBinding.bind(component, view, R.layout.select_room_item);
    }
}
