/*
 * Base type for the header row of the room list. The layout has no views with ids, so it exposes
 * only the bindable RoomListItem viewModel and the inflate and bind factories for
 * R.layout.select_room_header_list_item_ui8. The subclass implements setViewModel, storing the
 * value in mViewModel; getViewModel returns that field, or null before it is set.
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
import com.homeautomation.signature.R;
import com.prilenia.ui8.rooms.select.RoomListItem;

/**
 * The binding of select_room_header_list_item_ui8.xml: no views with ids, and the variable viewModel.
 */
public abstract class SelectRoomHeaderListItemUi8Binding extends ViewDataBinding {

    @Bindable
    protected RoomListItem mViewModel;

    /**
     * There are no view fields to pass, only the observable-slot count.
     */
    protected SelectRoomHeaderListItemUi8Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable RoomListItem viewModel);

    @Nullable
    public RoomListItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SelectRoomHeaderListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectRoomHeaderListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Passing root lets the row take its layout params from the parent, such as the list, even
        // when attachToRoot is false.
        return ViewDataBinding.<SelectRoomHeaderListItemUi8Binding>inflateInternal(inflater, R.layout.select_room_header_list_item_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static SelectRoomHeaderListItemUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectRoomHeaderListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent for layout params.
        return ViewDataBinding.<SelectRoomHeaderListItemUi8Binding>inflateInternal(inflater, R.layout.select_room_header_list_item_ui8, null, false, component);
    }

    public static SelectRoomHeaderListItemUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SelectRoomHeaderListItemUi8Binding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated select_room_header_list_item_ui8; the result is
        // cast to this type.
        return (SelectRoomHeaderListItemUi8Binding) ViewDataBinding.bind(component, view, R.layout.select_room_header_list_item_ui8);
    }
}
