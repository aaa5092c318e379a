/*
 * Declares the manual code screen's binding type: the code input view, the included title layout's
 * own binding and the indicator list as public fields, plus the view model slot the concrete
 * binding fills. Static inflate and bind overloads create or attach the binding for
 * manual_code_fragment, using DataBindingUtil's default component when none is given.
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
import com.prilenia.uipro.smartstart.manual.ManualCodeViewModel;
import com.prilenia.uipro.smartstart.manual.views.CodeInputView;

/**
 * The binding of manual_code_fragment.xml: its views with ids.
 */
public abstract class ManualCodeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final CodeInputView codeInputView;

    /**
     * A nested binding rather than a view, since the layout includes title_layout; the concrete
     * class drives it along with this one.
     */
    @NonNull
    public final TitleLayoutBinding titleLayout;

    @NonNull
    public final RecyclerView indicatorsRV;

    /**
     * Stays null until setViewModel stores a view model; getViewModel returns whatever was stored
     * last.
     */
    @Nullable
    protected ManualCodeViewModel mViewModel;

    /**
     * Receives the views that the concrete class's mapBindings places in slots 1, 2 and 3.
     */
    protected ManualCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CodeInputView codeInputView, TitleLayoutBinding titleLayout, RecyclerView indicatorsRV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeInputView = codeInputView;
        this.titleLayout = titleLayout;
        this.indicatorsRV = indicatorsRV;
    }

    public abstract void setViewModel(@Nullable ManualCodeViewModel viewModel);

    @Nullable
    public ManualCodeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ManualCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ManualCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ManualCodeFragmentBinding>inflateInternal(inflater, R.layout.manual_code_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ManualCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ManualCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the inflated root detached from any view group.
        return ViewDataBinding.<ManualCodeFragmentBinding>inflateInternal(inflater, R.layout.manual_code_fragment, null, false, component);
    }

    public static ManualCodeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ManualCodeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ManualCodeFragmentBinding) ViewDataBinding.bind(component, view, R.layout.manual_code_fragment);
    }
}
