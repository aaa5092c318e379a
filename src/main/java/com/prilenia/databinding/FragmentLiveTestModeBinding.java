/*
 * Declares the live test mode screen's binding, with no view fields and two bindable variables,
 * presenter and state, which only the subclass setters write. Every static inflate and bind
 * overload goes through the data binding library for fragment_live_test_mode. Those without a
 * component pass DataBindingUtil's default component, and the three-argument inflate lets the
 * caller choose the parent and whether to attach to it.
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
import com.prilenia.ui8.services.liveTestMode.LiveTestModePresenter;
import com.prilenia.ui8.services.liveTestMode.LiveTestModeState;

/**
 * The binding of fragment_live_test_mode.xml: its views with ids and the variables presenter, state.
 */
public abstract class FragmentLiveTestModeBinding extends ViewDataBinding {

    @Bindable
    protected LiveTestModePresenter mPresenter;

    @Bindable
    protected LiveTestModeState mState;

    /**
     * Takes no view arguments, since no views are exposed; the implementation passes 2 as
     * _localFieldCount, one for each observed state flag.
     */
    protected FragmentLiveTestModeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the presenter, marks it dirty and requests a rebind, so the button
     * listeners are rebuilt.
     */
    public abstract void setPresenter(@Nullable LiveTestModePresenter presenter);

    @Nullable
    public LiveTestModePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * The subclass stores the state and rebinds, so both visibility flags are re-registered from
     * the new state object.
     */
    public abstract void setState(@Nullable LiveTestModeState state);

    @Nullable
    public LiveTestModeState getState() {
        return mState;
    }

    @NonNull
    public static FragmentLiveTestModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiveTestModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentLiveTestModeBinding>inflateInternal(inflater, R.layout.fragment_live_test_mode, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLiveTestModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiveTestModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and unattached, so the caller adds the root view itself.
        return ViewDataBinding.<FragmentLiveTestModeBinding>inflateInternal(inflater, R.layout.fragment_live_test_mode, null, false, component);
    }

    public static FragmentLiveTestModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view of this layout instead of inflating a new one.
     */
    public static FragmentLiveTestModeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLiveTestModeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_live_test_mode);
    }
}
