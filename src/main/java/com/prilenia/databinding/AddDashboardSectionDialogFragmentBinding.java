package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.R;

/**
 * The binding of add_dashboard_section_dialog_fragment.xml: its views with ids.
 */
public abstract class AddDashboardSectionDialogFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView sectionTypesRV;

    @NonNull
    public final EditText nameET;

    protected AddDashboardSectionDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView sectionTypesRV, EditText nameET) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionTypesRV = sectionTypesRV;
        this.nameET = nameET;
    }

    @NonNull
    public static AddDashboardSectionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddDashboardSectionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<AddDashboardSectionDialogFragmentBinding>inflateInternal(inflater, R.layout.add_dashboard_section_dialog_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static AddDashboardSectionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddDashboardSectionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AddDashboardSectionDialogFragmentBinding>inflateInternal(inflater, R.layout.add_dashboard_section_dialog_fragment, null, false, component);
    }

    public static AddDashboardSectionDialogFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddDashboardSectionDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (AddDashboardSectionDialogFragmentBinding) ViewDataBinding.bind(component, view, R.layout.add_dashboard_section_dialog_fragment);
    }
}
