/*
 * Gives callers a typed handle on one inflated kit-device row: the title view plus the
 * KitDeviceItem it shows. The inflate and bind factories resolve to this layout's id. The concrete
 * subclass they produce stores the item through setViewModel and fills the title and the row's tap
 * handler on its next rebind.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.kitdevice.KitDeviceItem;

/**
 * The binding of item_camera_type.xml: one kit device to choose, bound to a KitDeviceItem.
 */
public abstract class ItemCameraTypeBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    /**
     * Written only by the subclass's setViewModel; a null item leaves the row without a title or
     * tap handler after the rebind.
     */
    @Bindable
    protected KitDeviceItem mViewModel;

    /**
     * title comes from the subclass's view mapping; _localFieldCount is how many observables the
     * subclass may register.
     */
    protected ItemCameraTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setViewModel(@Nullable KitDeviceItem viewModel);

    @Nullable
    public KitDeviceItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemCameraTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one has been installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCameraTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCameraTypeBinding>inflateInternal(inflater, R.layout.item_camera_type, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCameraTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCameraTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and does not attach, so the caller must add the returned root itself.
        return ViewDataBinding.<ItemCameraTypeBinding>inflateInternal(inflater, R.layout.item_camera_type, null, false, component);
    }

    public static ItemCameraTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCameraTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view must be the root of an item_camera_type
        // inflation.
        return (ItemCameraTypeBinding) ViewDataBinding.bind(component, view, R.layout.item_camera_type);
    }
}
