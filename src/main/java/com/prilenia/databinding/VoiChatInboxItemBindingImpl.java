/*
 * Shows a chat message's text in an inbox row. setModel stores a VoiChatViewData, raises bit 0x1
 * and requests a rebind, and executeBindings then writes model.getText() into the row's TextView.
 * The model is read once per pass and not observed, so a text change inside the same model appears
 * only after another setModel or invalidateAll.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.voichat.VoiChatViewData;

/**
 * Binds voi_chat_inbox_item.xml: it holds model for the layout.
 */
public class VoiChatInboxItemBindingImpl extends VoiChatInboxItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No ids are listed, so the root and the text view are located by binding tags, at indexes
        // 0 and 1.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    /**
     * flag 0x1L: model, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VoiChatInboxItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout and the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private VoiChatInboxItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; nothing is observed.
        super(bindingComponent, root, 0);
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
            // Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings catches.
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
        if (BR.model == variableId) {
            // A value of another type under BR.model fails this cast with ClassCastException.
            setModel((VoiChatViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable VoiChatViewData model) {
        this.mModel = model;
        synchronized (this) {
            // The bit is set under the lock executeBindings uses, so a bit set during a pass waits
            // for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoiChatViewData model = mModel;
        // Example: setModel(null) sets 0x1, and 0x1 & 0x3 is nonzero, so null is written and the
        // row shows no text.
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter leaves the view untouched when the text has not changed, so rebinding a
            // row to the same model does not reset it.
            TextViewBindingAdapter.setText(this.mboundView1, model != null ? model.getText() : null);
        }
    }
}
