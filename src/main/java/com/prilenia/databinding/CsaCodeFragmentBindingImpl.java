/*
 * Shows the code string of a CsaCodeViewModel in a TextView and follows changes to it. setContent
 * stores the model, sets bit 0x2 and requests a rebind. executeBindings reads the model's code,
 * registers that ObservableField as local field 0 and writes its current value to the TextView.
 * When the field later changes, onFieldChange sets bit 0x1 and the next pass rewrites the text.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.security.csacode.CsaCodeViewModel;

/**
 * Binds fragment_csa_code.xml: it holds content for the layout and shows its code.
 */
public class CsaCodeFragmentBindingImpl extends CsaCodeFragmentBinding {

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

    /**
     * flag 0x1L: content.code, flag 0x2L: content, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CsaCodeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout at 0 and the code TextView at 1, with no includes and
        // no views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CsaCodeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, the code ObservableField in slot 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones initial value with 0x4 alone, which the 0x7 mask in
            // executeBindings covers.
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
        if (BR.content == variableId) {
            setContent((CsaCodeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setContent(@Nullable CsaCodeViewModel content) {
        this.mContent = content;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object notification (BR._all) from slot 0 marks the text dirty; a
        // notification for any other field id is ignored.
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
            // Snapshot and clear under the lock, so bits set by another thread during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each of the three bits leads to the same work: the text is read again and rewritten.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> code = mContent != null ? mContent.code : null;
            // Re-registering on each pass moves the listener to the current model's field, or
            // removes it when content or code is null.
            updateRegistration(0, code);
            // A null content, code or value each give null text; TextViewBindingAdapter compares
            // against the current text and skips the update when nothing changed.
            TextViewBindingAdapter.setText(this.mboundView1, code != null ? code.get() : null);
        }
    }
}
