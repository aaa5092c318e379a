/*
 * Base type for the room-selection layout: it exposes the roomList RecyclerView and a bindable
 * presenter, and it provides inflate and bind factories tied to R.layout.fragment_select_room_ui8.
 * setPresenter is left to the subclass, which stores the value in mPresenter. getPresenter simply
 * returns that field, or null before any call.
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
import com.homeautomation.signature.R;
import com.prilenia.ui8.rooms.select.RoomSelectionPresenter;

/**
 * The binding of fragment_select_room_ui8.xml: its views with ids and the variables presenter.
 */
public abstract class SelectRoomBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView roomList;

    @Bindable
    protected RoomSelectionPresenter mPresenter;

    protected SelectRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView roomList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roomList = roomList;
    }

    /**
     * Implementations store the presenter, mark it dirty and request a rebind.
     */
    public abstract void setPresenter(@Nullable RoomSelectionPresenter presenter);

    @Nullable
    public RoomSelectionPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static SelectRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Passing root lets the inflated layout take its layout params from that parent even when
        // attachToRoot is false.
        return ViewDataBinding.<SelectRoomBinding>inflateInternal(inflater, R.layout.fragment_select_room_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static SelectRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the result is detached.
        return ViewDataBinding.<SelectRoomBinding>inflateInternal(inflater, R.layout.fragment_select_room_ui8, null, false, component);
    }

    public static SelectRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SelectRoomBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated fragment_select_room_ui8; the returned binding is
        // cast to this type.
        return (SelectRoomBinding) ViewDataBinding.bind(component, view, R.layout.fragment_select_room_ui8);
    }
}
