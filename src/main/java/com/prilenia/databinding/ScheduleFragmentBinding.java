/*
 * Declares the typed handle for the schedule_fragment layout: one final field per view with an id,
 * the included toolbar's own binding, and a view model slot that a subclass fills through
 * setViewModel. Every static factory ends in ViewDataBinding, either inflating
 * R.layout.schedule_fragment or binding an already inflated root of it. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), so both paths build the binding the same
 * way.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleTriggerViewModel;

/**
 * The binding of schedule_fragment.xml: its views with ids and the variables viewModel.
 */
public abstract class ScheduleFragmentBinding extends ViewDataBinding {

    /**
     * Each schedule type has a label and an image, declared in pairs in the order interval, daily,
     * weekly, monthly, once.
     */
    @NonNull
    public final TextView intervalTV;

    @NonNull
    public final ImageView intervalIV;

    @NonNull
    public final TextView dailyTV;

    @NonNull
    public final ImageView dailyIV;

    @NonNull
    public final TextView weeklyTV;

    @NonNull
    public final ImageView weeklyIV;

    @NonNull
    public final TextView monthlyTV;

    @NonNull
    public final ImageView monthlyIV;

    @NonNull
    public final TextView onceTV;

    @NonNull
    public final ImageView onceIV;

    /**
     * The binding of the included toolbar layout, not a view; the toolbar's views are reached
     * through it.
     */
    @NonNull
    public final ToolbarBinding sceneToolbar;

    @NonNull
    public final FrameLayout contentFL;

    /**
     * Written by the subclass's setViewModel and null until a view model is set, so anything
     * reading it must check for null.
     */
    @Bindable
    protected ScheduleTriggerViewModel mViewModel;

    /**
     * The view arguments arrive in the layout's slot order and go straight into the final fields;
     * _localFieldCount tells the base class how many observables the subclass will register.
     */
    protected ScheduleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView intervalTV, ImageView intervalIV, TextView dailyTV, ImageView dailyIV, TextView weeklyTV, ImageView weeklyIV, TextView monthlyTV, ImageView monthlyIV, TextView onceTV, ImageView onceIV, ToolbarBinding sceneToolbar, FrameLayout contentFL) {
        super(_bindingComponent, _root, _localFieldCount);
        this.intervalTV = intervalTV;
        this.intervalIV = intervalIV;
        this.dailyTV = dailyTV;
        this.dailyIV = dailyIV;
        this.weeklyTV = weeklyTV;
        this.weeklyIV = weeklyIV;
        this.monthlyTV = monthlyTV;
        this.monthlyIV = monthlyIV;
        this.onceTV = onceTV;
        this.onceIV = onceIV;
        this.sceneToolbar = sceneToolbar;
        this.contentFL = contentFL;
    }

    public abstract void setViewModel(@Nullable ScheduleTriggerViewModel viewModel);

    @Nullable
    public ScheduleTriggerViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root at once; with false, root only
        // supplies layout parameters and the caller adds the view later.
        return ViewDataBinding.<ScheduleFragmentBinding>inflateInternal(inflater, R.layout.schedule_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the tree is inflated detached and the caller must add it to a
        // container.
        return ViewDataBinding.<ScheduleFragmentBinding>inflateInternal(inflater, R.layout.schedule_fragment, null, false, component);
    }

    public static ScheduleFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScheduleFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a schedule_fragment tree, and the result is cast
        // to this type on that basis.
        return (ScheduleFragmentBinding) ViewDataBinding.bind(component, view, R.layout.schedule_fragment);
    }
}
