/*
 * Binds a consent row, made of a check box and a text label, to a BindableConsentSimpleItem. Its
 * accepted flag is bound both ways: executeBindings copies it into the check box, and
 * checkedCallback writes user toggles back into it. The mandatory flag sets whether the box is
 * enabled, title fills the label, and a label click passes the item's tag to its callback. Setters
 * and observable callbacks only set dirtyFlags bits, and executeBindings updates just the views
 * whose bits are set.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.ui8.privacy.consent.bindings.BindableConsentSimpleItem;

public class PrivacyConsentBinding2 extends ConsentBinding implements ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; all three come from layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // writes the check box state back into the view model
    private InverseBindingListener checkedCallback = new InverseBindingListener() {
        // CompoundButtonBindingAdapter.setListeners calls onChange when the box is toggled; it is
        // attached only on an invalidate-all pass, after the constructor has assigned checkBox.
        @Override
        public void onChange() {
            final boolean callbackArg_0 = checkBox.isChecked();
            // localize variables for thread safety
            // consentViewModel.checked != null
            boolean consentViewModelJavaLangObjectNull = false;
            // consentViewModel != null
            boolean consentViewModelJavaLangObjectNull1 = false;
            // consentViewModel.checked
            androidx.databinding.ObservableBoolean consentViewModelChecked = null;
            // consentViewModel
            com.prilenia.ui8.privacy.consent.bindings.BindableConsentSimpleItem consentViewModel =
                mConsentViewModel;



            consentViewModelJavaLangObjectNull1 = (consentViewModel) != (null);
            if (consentViewModelJavaLangObjectNull1) {


                consentViewModelChecked = consentViewModel.accepted;

                consentViewModelJavaLangObjectNull = (consentViewModelChecked) != (null);
                if (consentViewModelJavaLangObjectNull) {




                    // Setting accepted fires onChangeViewModelChecked, which sets 0x2 and rebinds;
                    // setChecked then finds the box already in that state and leaves it, so the
                    // round trip stops. With no model or no accepted flag the toggle is not
                    // stored.
                    consentViewModelChecked.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Bits: 0x1 mandatory changed, 0x2 accepted changed, 0x4 model replaced, 0x8 invalidate all.
     * The value starts all-ones until the constructor's invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.CheckBox checkBox;
    private final android.widget.TextView label;
    // control listeners
    private final android.view.View.OnClickListener clickListener;

    public PrivacyConsentBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PrivacyConsentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two watched observables: local field 0 is mandatory and local field 1 is accepted.
        super(bindingComponent, root, 2
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox = (android.widget.CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.label = (android.widget.TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickBinding(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 23 is handled; other ids return false, and a value of the wrong type fails at
        // the cast.
        if (23 == variableId) {
            setViewModel((com.prilenia.ui8.privacy.consent.bindings.BindableConsentSimpleItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BindableConsentSimpleItem viewModel) {
        this.mConsentViewModel = viewModel;
        synchronized(this) {
            // 0x4 is in every model mask, so the next pass re-reads all three values and moves
            // both registrations to the new model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelChecked(ObservableBoolean viewModelChecked, int fieldId) {
        // Field id 0 is the whole-value change an ObservableBoolean reports; other ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(ObservableBoolean viewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence viewModelTitle = null;
        // Read once so that every block of this pass sees the same model.
        BindableConsentSimpleItem viewModel = mConsentViewModel;
        ObservableBoolean viewModelEnabled = null;
        boolean viewModelEnabledGet = false;
        ObservableBoolean viewModelChecked = null;
        boolean viewModelCheckedGet = false;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1 | 0x4 | 0x8. Example: mandatory.set(true) leaves 0x1, so only this
                // read and the setEnabled call run. The accepted and title locals keep their
                // defaults but are never applied, because each view update tests the same mask as
                // its read.
                if ((dirtyFlags & 0xdL) != 0) {

                        // read consentViewModel.enabled
                        viewModelEnabled = viewModel != null ? viewModel.mandatory : null;
                        updateRegistration(0, viewModelEnabled);


                        // read consentViewModel.enabled.get()
                        viewModelEnabledGet = viewModelEnabled != null ? viewModelEnabled.get() : false;
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        // read consentViewModel.checked
                        viewModelChecked = viewModel != null ? viewModel.accepted : null;
                        // Registering null when there is no model drops the watch on the old
                        // model's flag, and the box falls back to unchecked.
                        updateRegistration(1, viewModelChecked);


                        // read consentViewModel.checked.get()
                        viewModelCheckedGet = viewModelChecked != null ? viewModelChecked.get() : false;
                }
                // title is a plain field, not an observable, so it refreshes only when the model
                // is replaced (0x4) or everything is invalidated (0x8).
                if ((dirtyFlags & 0xcL) != 0) {

                        // read consentViewModel.title
                        viewModelTitle = viewModel != null ? viewModel.title : null;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.checkBox.setEnabled(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // A null change listener plus checkedCallback means only the inverse callback runs on
            // toggles; these listeners and the underline are set once, on invalidate-all passes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedCallback);
            this.label.setOnClickListener(clickListener);
            com.prilenia.common.binding.OldBaseTextBindingMethods.setUnderlined(this.label, true);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelTitle);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // consentViewModel != null
        boolean consentViewModelJavaLangObjectNull = false;
        // consentViewModel.listener != null
        boolean consentViewModelJavaLangObjectNull1 = false;
        // consentViewModel.listener
        com.prilenia.ui8.privacy.consent.ConsentItemListener consentViewModel1 = null;
        // consentViewModel
        com.prilenia.ui8.privacy.consent.bindings.BindableConsentSimpleItem consentViewModel =
            mConsentViewModel;



        // With no model or no callback the click is dropped; otherwise the item's own tag is
        // passed to the callback.
        consentViewModelJavaLangObjectNull = (consentViewModel) != (null);
        if (consentViewModelJavaLangObjectNull) {


            consentViewModel1 = consentViewModel.callback;

            consentViewModelJavaLangObjectNull1 = (consentViewModel1) != (null);
            if (consentViewModelJavaLangObjectNull1) {



                consentViewModel1.onItemClicked(consentViewModel.tag);
            }
        }
    }
}
