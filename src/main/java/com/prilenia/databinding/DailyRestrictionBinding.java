/*
 * Declares the abstract binding for section_restriction_daily_type_ui8, with two bindable
 * variables and static factories: an AddRestrictionViewModel held in mRestriction and an
 * AddRestrictionPresenter held in mViewModel. The getters return those fields, and the setters are
 * abstract, so a subclass supplies them. The inflate overloads create the layout through
 * inflateInternal, with or without a parent, and bind wraps a view that is already inflated.
 * Overloads without a component argument use DataBindingUtil's default component.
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
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionPresenter;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionViewModel;

/**
 * The binding of section_restriction_daily_type_ui8.xml: its views with ids and the variables restriction, viewModel.
 */
public abstract class DailyRestrictionBinding extends ViewDataBinding {

    /**
     * Returned by getRestriction and written through the abstract setRestriction.
     */
    @Bindable
    protected AddRestrictionViewModel mRestriction;

    /**
     * Holds the AddRestrictionPresenter passed to setViewModel; getViewModel returns it.
     */
    @Bindable
    protected AddRestrictionPresenter mViewModel;

    protected DailyRestrictionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // _localFieldCount goes straight to ViewDataBinding and sizes the table of observed fields
        // a subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setRestriction(@Nullable AddRestrictionViewModel restriction);

    @Nullable
    public AddRestrictionViewModel getRestriction() {
        return mRestriction;
    }

    public abstract void setViewModel(@Nullable AddRestrictionPresenter viewModel);

    @Nullable
    public AddRestrictionPresenter getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DailyRestrictionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DailyRestrictionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DailyRestrictionBinding>inflateInternal(inflater, R.layout.section_restriction_daily_type_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static DailyRestrictionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DailyRestrictionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the caller must add the returned root view
        // itself.
        return ViewDataBinding.<DailyRestrictionBinding>inflateInternal(inflater, R.layout.section_restriction_daily_type_ui8, null, false, component);
    }

    public static DailyRestrictionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DailyRestrictionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from section_restriction_daily_type_ui8;
        // ViewDataBinding.bind picks the binding class by that layout id.
        return (DailyRestrictionBinding) ViewDataBinding.bind(component, view, R.layout.section_restriction_daily_type_ui8);
    }
}
