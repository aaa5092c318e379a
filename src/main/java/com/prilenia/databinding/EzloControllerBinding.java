/*
 * Declares the typed binding for the activity_add_ezlo_controller layout. It has one bindable
 * AddEzloControllerViewModel slot and an abstract setter, which the concrete binding implements so
 * that setting the item marks it dirty and schedules a rebind. Static factories either inflate the
 * layout or wrap a view that is already inflated. Every overload without a component argument
 * passes DataBindingUtil.getDefaultComponent(), and every factory resolves through the same layout
 * resource.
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
import com.prilenia.uipro.learningmode.addezlocontroller.AddEzloControllerViewModel;

/**
 * The binding of activity_add_ezlo_controller.xml: its views with ids and the variables ezloItem.
 */
public abstract class EzloControllerBinding extends ViewDataBinding {

    /**
     * Read by the concrete binding on each binding pass and by its click callback; in the shown
     * binding only setEzloItem writes it, which keeps dirty flags and notifications in step.
     */
    @Bindable
    protected AddEzloControllerViewModel mEzloItem;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; the implementation
     * passes 2.
     */
    protected EzloControllerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEzloItem(@Nullable AddEzloControllerViewModel ezloItem);

    @Nullable
    public AddEzloControllerViewModel getEzloItem() {
        return mEzloItem;
    }

    @NonNull
    public static EzloControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EzloControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<EzloControllerBinding>inflateInternal(inflater, R.layout.activity_add_ezlo_controller, root, attachToRoot, component);
    }

    @NonNull
    public static EzloControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EzloControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EzloControllerBinding>inflateInternal(inflater, R.layout.activity_add_ezlo_controller, null, false, component);
    }

    public static EzloControllerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from activity_add_ezlo_controller.
     */
    public static EzloControllerBinding bind(@NonNull View view, @Nullable Object component) {
        return (EzloControllerBinding) ViewDataBinding.bind(component, view, R.layout.activity_add_ezlo_controller);
    }
}
