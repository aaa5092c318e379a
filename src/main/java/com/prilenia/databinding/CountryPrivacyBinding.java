/*
 * Keeps a layout's container visibility and action button in step with two objects: the
 * privacyShown flag of an EulaViewModel decides whether the container is visible, and a button
 * click calls onContinueClicked on an EulaPresenter. Setters and the flag's change callback only
 * set bits in dirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock and updates only the views whose bits are set. The constructor's invalidateAll
 * makes the first pass compute the visibility and attach the listener.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.ui8.addcontroller.eula.EulaPresenter;
import com.prilenia.ui8.addcontroller.eula.EulaViewModel;

public class CountryPrivacyBinding extends EulaBinding2 implements ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 of the mapped views is the view with this id, which is handed to the superclass
        // constructor.
        sViewsWithIds.put(R.id.fragment_country_privacy, 3);
    }
    // views
    private final android.widget.FrameLayout frameLayout;
    private final android.widget.LinearLayout container;
    private final android.widget.Button actionButton;
    // listeners
    private final View.OnClickListener mClickListener;

    public CountryPrivacyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CountryPrivacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observables this binding watches; only local field 0, privacyShown,
        // is used.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.actionButton = (android.widget.Button) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickBinding(this, 1);
        // Replaces the all-ones initial flags with the invalidate-all bit and schedules the first
        // pass.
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
            // Any other id returns false without changing state; a value of the wrong type throws
            // ClassCastException at the cast.
            if (15 == variableId) {
                setEulaDetailViewModel((com.prilenia.ui8.addcontroller.eula.EulaPresenter) variable);
        }
        else if (3 == variableId) {
                setEulaViewModel((com.prilenia.ui8.addcontroller.eula.EulaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEulaDetailViewModel(EulaPresenter EulaDetailViewModel) {
        this.eulaDetailViewModel = EulaDetailViewModel;
        synchronized(this) {
            // 0x2 lies outside every mask in executeBindings, because the presenter is read only
            // on click, so this rebind changes no view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setEulaViewModel(EulaViewModel EulaViewModel) {
        this.eulaViewModel = EulaViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEulaViewModelIsChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEulaViewModelIsChecked(ObservableBoolean eulaViewModelIsChecked, int fieldId) {
        // Only field id 0, the whole-value change an ObservableBoolean reports, sets 0x1;
        // returning true tells the base class to schedule a rebind.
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
            // Taking and clearing the bits under the lock lets a change that arrives during the
            // view updates set fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean eulaViewModelIsChecked = null;
        boolean eulaViewModelIsCheckedGet = false;

        // 0xd is 0x1 | 0x4 | 0x8. Example: setEulaViewModel leaves 0x4; 0x4 & 0xd is 4, so
        // privacyShown is re-read and the visibility reset, while 0x4 & 0x8 is 0, so the listener
        // is not attached again.
        if ((dirtyFlags & 0xdL) != 0) {


                if (eulaViewModel != null) {
                    // read eulaViewModel.isChecked
                    eulaViewModelIsChecked = eulaViewModel.privacyShown;
                }
                // With no model this registers null, which drops the watch on the old model's
                // flag, and the container gets false.
                updateRegistration(0, eulaViewModelIsChecked);


                // read eulaViewModel.isChecked.get()
                if (eulaViewModelIsChecked != null) {
                    eulaViewModelIsCheckedGet = eulaViewModelIsChecked.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.container, eulaViewModelIsCheckedGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionButton.setOnClickListener(mClickListener);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eulaDetailViewModel != null
        boolean eulaDetailViewModelJavaLangObjectNull = false;
        // eulaDetailViewModel
        com.prilenia.ui8.addcontroller.eula.EulaPresenter eulaDetailViewModel = this.eulaDetailViewModel;



        // this.eulaDetailViewModel is read once into a local, so the test and the call use one
        // reference; with no presenter the click does nothing. sourceId is not checked because the
        // button is the only source.
        eulaDetailViewModelJavaLangObjectNull = (eulaDetailViewModel) != (null);
        if (eulaDetailViewModelJavaLangObjectNull) {


            eulaDetailViewModel.onContinueClicked();
        }
    }
    // dirtyFlag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eulaViewModel.isChecked
        flag 1 (0x2L): eulaDetailViewModel
        flag 2 (0x4L): eulaViewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
