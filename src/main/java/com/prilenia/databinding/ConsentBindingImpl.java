/*
 * Shows one consent row from a BindableConsentSimpleItem. The checkbox reflects the item's
 * accepted ObservableBoolean, the text shows its title, and a tap on the whole row passes the
 * item's tag to its callback. accepted is observed in slot 0, so a change to it re-checks the box
 * without touching the title or the listener. A new item or invalidate-all rebinds everything.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.prilenia.ui8.privacy.consent.bindings.BindableConsentSimpleItem;

/**
 * Binds accept_consent_list_item_ui8.xml: the checkbox shows consentViewModel.accepted, the text its
 * title, and a tap on the row asks the callback to flip the consent (onItemClicked), which comes back
 * through accepted.
 */
public class ConsentBindingImpl extends ConsentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CheckBox mboundView1;
    @NonNull
    private final TextView mboundView2;

    /**
     * flag 0x1L: consentViewModel.accepted, flag 0x2L: consentViewModel, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConsentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots with neither includes nor ids: views are located by their binding tags, with
        // the root in slot 0, the checkbox in 1 and the text in 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ConsentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot: 0 accepted.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The item arrives under the variable id viewModel rather than under its own property
        // name, and notifyPropertyChanged below uses the same id.
        if (BR.viewModel == variableId) {
            setConsentViewModel((BindableConsentSimpleItem) variable);
            return true;
        }
        return false;
    }

    public void setConsentViewModel(@Nullable BindableConsentSimpleItem consentViewModel) {
        this.mConsentViewModel = consentViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 reported with field id 0 marks the checkbox dirty; any other slot or field
        // id returns false.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindableConsentSimpleItem consentViewModel = mConsentViewModel;
        // Mask 0x7 covers accepted (0x1), a new item (0x2) and invalidate-all (0x4), so a flip of
        // accepted alone rebinds only the checkbox.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean acceptedField = consentViewModel != null ? consentViewModel.accepted : null;
            // Points slot 0 at the current item's accepted field, so its next change reaches
            // onFieldChange.
            updateRegistration(0, acceptedField);
            // A null item or null field leaves the box unchecked.
            CompoundButtonBindingAdapter.setChecked(mboundView1, acceptedField != null && acceptedField.get());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mboundView2.setText(consentViewModel != null ? consentViewModel.title : null);
            // The listener is null when there is no item or no callback, so the row ignores taps.
            // Otherwise the lambda reads the item's tag when the row is tapped.
            mboundView0.setOnClickListener(consentViewModel == null || consentViewModel.callback == null ? null
                    : view -> consentViewModel.callback.onItemClicked(consentViewModel.tag));
        }
    }
}
