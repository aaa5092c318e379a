/*
 * Shows a consent section's title and description from a BindableConsentSectionItem, which is set
 * through setConsentModel or through setVariable with BR.viewModel. The title and description are
 * read as plain values and no field is observed, so later edits to them appear only once the item
 * is set again or invalidateAll runs. Each of those sets a dirty bit and requests a rebind, and
 * executeBindings copies both texts in one pass.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.privacy.consent.bindings.BindableConsentSectionItem;

/**
 * Binds accept_consent_list_item_section_ui8.xml to PrivacyConsentBinding: the consent section's title and description.
 */
public class PrivacyConsentBindingImpl extends PrivacyConsentBinding {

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
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    /**
     * flag 0x1L: consentModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PrivacyConsentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 views: the root and the two texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PrivacyConsentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, consistent with onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls within the 0x3 mask, so a full invalidate rewrites both texts even when no
            // item is set.
            mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setConsentModel((BindableConsentSectionItem) variable);
            return true;
        }
        return false;
    }

    public void setConsentModel(@Nullable BindableConsentSectionItem consentModel) {
        this.mConsentModel = consentModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's BR.viewModel property, the id that setVariable maps
        // to this setter.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets a setter call during the pass
            // queue another rebind rather than be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindableConsentSectionItem item = mConsentModel;
        // 0x3 covers both the item bit and invalidate all, so the two texts are always rewritten
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item blanks both texts.
            mboundView1.setText(item == null ? null : item.title);
            mboundView2.setText(item == null ? null : item.description);
        }
    }
}
