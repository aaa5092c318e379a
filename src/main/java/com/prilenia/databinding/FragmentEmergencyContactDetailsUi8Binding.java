/*
 * Declares what FragmentEmergencyContactDetailsUi8BindingImpl fills in: five views taken from the
 * layout by id and fixed at construction, and two bindable variables that only the subclass
 * setters write. Every static inflate and bind overload ends in the data binding library for
 * fragment_emergency_contact_details_ui8. Overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.services.configure.contacts.details.fragment.EmergencyContactFormModel;
import com.prilenia.ui8.services.configure.contacts.details.fragment.EmergencyContactPresenterContract;

/**
 * The binding of fragment_emergency_contact_details_ui8.xml: its views with ids and the variables viewModel, presenter.
 */
public abstract class FragmentEmergencyContactDetailsUi8Binding extends ViewDataBinding {

    @NonNull
    public final Button passcodeHelpButton;

    /**
     * These four layouts get the per-field error text from the implementation; they come from
     * mapBindings slots 2 (passcode), 3 (first name), 4 (last name) and 5 (phone).
     */
    @NonNull
    public final TextInputLayoutWithError passcodeLayout;

    @NonNull
    public final TextInputLayoutWithError firstNameLayout;

    @NonNull
    public final TextInputLayoutWithError lastNameLayout;

    @NonNull
    public final TextInputLayoutWithError phoneLayout;

    /**
     * Written only by the implementation's setViewModel, which also marks it dirty and requests a
     * rebind; the getter returns the last value set, or null.
     */
    @Bindable
    protected EmergencyContactFormModel mViewModel;

    @Bindable
    protected EmergencyContactPresenterContract mPresenter;

    /**
     * _localFieldCount is the number of observable fields the implementation tracks; it passes 11.
     */
    protected FragmentEmergencyContactDetailsUi8Binding(Object _bindingComponent, View _root, int _localFieldCount, Button passcodeHelpButton, TextInputLayoutWithError passcodeLayout, TextInputLayoutWithError firstNameLayout, TextInputLayoutWithError lastNameLayout, TextInputLayoutWithError phoneLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passcodeHelpButton = passcodeHelpButton;
        this.passcodeLayout = passcodeLayout;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.phoneLayout = phoneLayout;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind; a null model blanks
     * every bound value on the next pass.
     */
    public abstract void setViewModel(@Nullable EmergencyContactFormModel viewModel);

    @Nullable
    public EmergencyContactFormModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass stores the presenter and rebinds; only the passcode help button's listener
     * depends on it.
     */
    public abstract void setPresenter(@Nullable EmergencyContactPresenterContract presenter);

    @Nullable
    public EmergencyContactPresenterContract getPresenter() {
        return mPresenter;
    }

    /**
     * Inflates into root, attaching when attachToRoot is true, with the default binding component.
     */
    @NonNull
    public static FragmentEmergencyContactDetailsUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEmergencyContactDetailsUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentEmergencyContactDetailsUi8Binding>inflateInternal(inflater, R.layout.fragment_emergency_contact_details_ui8, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and unattached, so the caller adds the root view itself.
     */
    @NonNull
    public static FragmentEmergencyContactDetailsUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEmergencyContactDetailsUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEmergencyContactDetailsUi8Binding>inflateInternal(inflater, R.layout.fragment_emergency_contact_details_ui8, null, false, component);
    }

    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static FragmentEmergencyContactDetailsUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentEmergencyContactDetailsUi8Binding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEmergencyContactDetailsUi8Binding) ViewDataBinding.bind(component, view, R.layout.fragment_emergency_contact_details_ui8);
    }
}
