/*
 * Declares the binding type for one lighting mood row: a title text view and a MoodItemViewModel
 * variable, with setViewModel left to the implementing class. The inflate overloads inflate the
 * mood item layout through inflateInternal. The shorter overloads fill in the default component,
 * and where no parent is given, they use a null parent with no attach. bind wraps a view already
 * inflated from that layout.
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
import com.prilenia.ui8.devices.moodsList.MoodItemViewModel;

/**
 * The binding of wiz_lighting_mood_item_ui8.xml: one lighting mood, bound to a MoodItemViewModel.
 */
public abstract class WizLightingMoodItemUi8Binding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    @Bindable
    protected MoodItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed slots the implementing class will register.
     */
    protected WizLightingMoodItemUi8Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setViewModel(@Nullable MoodItemViewModel viewModel);

    @Nullable
    public MoodItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WizLightingMoodItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WizLightingMoodItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<WizLightingMoodItemUi8Binding>inflateInternal(inflater, R.layout.wiz_lighting_mood_item_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static WizLightingMoodItemUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WizLightingMoodItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent's layout params are applied
        // to the root.
        return ViewDataBinding.<WizLightingMoodItemUi8Binding>inflateInternal(inflater, R.layout.wiz_lighting_mood_item_ui8, null, false, component);
    }

    public static WizLightingMoodItemUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WizLightingMoodItemUi8Binding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of the mood item layout; the result is cast to this type.
        return (WizLightingMoodItemUi8Binding) ViewDataBinding.bind(component, view, R.layout.wiz_lighting_mood_item_ui8);
    }
}
