/*
 * Abstract binding for the parameter_scalable_view layout. It exposes two image buttons and two
 * text views and holds a NumberStepperViewModel set through an abstract setter. The static inflate
 * methods create the concrete binding, optionally attached to a parent.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public abstract class ParameterScalableViewBinding extends ViewDataBinding {

    // Setters
    public abstract void setParameterViewModel(@Nullable com.prilenia.ui8.zwavesettings.parameterscalableview.NumberStepperViewModel ParameterViewModel);




    // views
    @NonNull
    public final android.widget.ImageButton removeButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final android.widget.ImageButton editButton;
    // variables
    @Nullable
    protected com.prilenia.ui8.zwavesettings.parameterscalableview.NumberStepperViewModel parameterViewModel;
    /**
     * Views arrive in the order the concrete subclass reads them from its bindings array.
     */
    protected ParameterScalableViewBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.RelativeLayout layoutWrapper
        , @NonNull android.widget.ImageButton removeButton
        , @NonNull TextView nameText
        , @NonNull TextView valueText
        , @NonNull android.widget.ImageButton editButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.removeButton = removeButton;
        this.nameText = nameText;
        this.valueText = valueText;
        this.editButton = editButton;
    }

    /**
     * Shortcut that uses the default DataBindingComponent.
     */
    @NonNull
    public static ParameterScalableViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ParameterScalableViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // provides layout parameters and may be null.
        return ViewDataBinding.<ParameterScalableViewBinding>inflateInternal(inflater, R.layout.parameter_scalable_view, root, attachToRoot, bindingComponent);
    }
}
