/*
 * Shows the terms text of a TermsOfServiceViewModel in the screen's single text view. Setting the
 * view model, or a change of its terms field, only sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes the bits, re-registers slot 0 on the current terms field and
 * copies its value into the text view. A null view model or a null field passes null as the text.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.services.billing.termsofservice.TermsOfServiceViewModel;

/**
 * Binds activity_terms_of_service_ui8.xml to TermsOfServiceBinding: its text shows termsViewModel.terms.
 */
public class TermsOfServiceBindingImpl extends TermsOfServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view has an id that the binding exposes, so the root and the text view are reached
        // only by their binding indexes 0 and 1.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    /**
     * flag 0x1L: termsViewModel.terms, flag 0x2L: termsViewModel, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TermsOfServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 covers the root at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TermsOfServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot: 0 terms.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set, which mask 0x7 includes, so the first pass fills the text.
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
        if (BR.termsViewModel == variableId) {
            setTermsViewModel((TermsOfServiceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTermsViewModel(@Nullable TermsOfServiceViewModel termsViewModel) {
        this.mTermsViewModel = termsViewModel;
        synchronized (this) {
            // Bit 0x2 alone reruns the single block, since mask 0x7 covers all three bits.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.termsViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, and only whole-field changes count. Anything else returns false and
        // schedules no rebind.
        if (localFieldId != 0 || fieldId != BR._all) {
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
            // Reading and clearing happen together under the lock, so a change during the pass is
            // kept for the next one.
            mDirtyFlags = 0;
        }
        TermsOfServiceViewModel termsViewModel = mTermsViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<CharSequence> terms = termsViewModel != null ? termsViewModel.terms : null;
            // Moves the slot-0 listener to the current terms field, or drops it when there is
            // none, so a later terms.set reaches onFieldChange.
            updateRegistration(0, terms);
            mboundView1.setText(terms != null ? terms.get() : null);
        }
    }
}
