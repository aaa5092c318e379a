/*
 * Declares the account-info layout's binding: five text fields and the next-button container
 * binding from the subclass constructor, two variables, and static factories that inflate or bind
 * R.layout.fragment_setup_account_info_ui8. Unlike the other bindings here, the variable setters
 * are concrete and only assign the field.
 */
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
import com.homeautomation.signature.R;

/**
 * The binding of fragment_setup_account_info_ui8.xml: its views with ids.
 */
public abstract class FragmentSetupAccountInfoUi8Binding extends ViewDataBinding {

    @NonNull
    public final EditText firstNameInput;

    @NonNull
    public final EditText lastNameInput;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final EditText userTypeInput;

    @NonNull
    public final EditText controllersInput;

    /**
     * The constructor stores the ButtonsBindingBase it is given; this class binds nothing into it.
     */
    @NonNull
    public final ButtonsBindingBase nextButtonContainer;

    /**
     * Set only by setViewModel; nothing in this class reads it.
     */
    protected com.prilenia.ui8.register.manual.ManualRegisterViewModel mViewModel;

    protected com.prilenia.ui8.register.manual.SetupAccountInfoPresenter mPresenter;

    protected FragmentSetupAccountInfoUi8Binding(Object _bindingComponent, View _root, int _localFieldCount, EditText firstNameInput, EditText lastNameInput, EditText emailInput, EditText userTypeInput, EditText controllersInput, ButtonsBindingBase nextButtonContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.emailInput = emailInput;
        this.userTypeInput = userTypeInput;
        this.controllersInput = controllersInput;
        this.nextButtonContainer = nextButtonContainer;
    }

    /**
     * Assigns the field without marking anything dirty, announcing a property change or requesting
     * a rebind, so no view here refreshes because of this call.
     */
    public void setViewModel(@Nullable com.prilenia.ui8.register.manual.ManualRegisterViewModel viewModel) {
        mViewModel = viewModel;
    }

    /**
     * Like setViewModel, a plain assignment with no rebind.
     */
    public void setPresenter(@Nullable com.prilenia.ui8.register.manual.SetupAccountInfoPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Shorthand for the four-argument form using DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static FragmentSetupAccountInfoUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSetupAccountInfoUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Returns the binding for the inflated layout; attachToRoot decides whether the new view
        // is added to root.
        return ViewDataBinding.<FragmentSetupAccountInfoUi8Binding>inflateInternal(inflater, R.layout.fragment_setup_account_info_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSetupAccountInfoUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSetupAccountInfoUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // root null and attachToRoot false: the view comes back detached.
        return ViewDataBinding.<FragmentSetupAccountInfoUi8Binding>inflateInternal(inflater, R.layout.fragment_setup_account_info_ui8, null, false, component);
    }

    public static FragmentSetupAccountInfoUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the binding made for the given view, which must be inflated from this layout.
     */
    public static FragmentSetupAccountInfoUi8Binding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSetupAccountInfoUi8Binding) ViewDataBinding.bind(component, view, R.layout.fragment_setup_account_info_ui8);
    }
}
