/*
 * Wires the enrollment-complete screen's button to a VoiceEnrollmentView. setModel stores the
 * model, raises bit 0x1 and requests a rebind, and executeBindings installs a click listener that
 * calls the model's loadDevices. The toolbar and success text are found by id and handed to the
 * superclass, while the button stays private here. Nothing is observed, so only setModel or
 * invalidateAll changes the listener.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.voiceassistants.voienrollment.VoiceEnrollmentView;

/**
 * Binds activity_voi_enrollment_complete.xml: it holds model for the layout.
 */
public class VoiEnrollmentCompleteBindingImpl extends VoiEnrollmentCompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // Toolbar at index 1 and success text at 2; the root takes index 0 and the button index 3.
        sViewsWithIds.put(R.id.successTextView, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView3;

    /**
     * flag 0x1L: model, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VoiEnrollmentCompleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, toolbar, success text and button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VoiEnrollmentCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, inside the 0x3 mask that executeBindings reads.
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
            // A non-null value of another type under BR.model fails this cast with
            // ClassCastException.
            setModel((VoiceEnrollmentView) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable VoiceEnrollmentView model) {
        this.mModel = model;
        synchronized (this) {
            // The bit is set under the lock that executeBindings holds to read and zero the flags,
            // so a bit set mid-pass waits for the next one.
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
        final VoiceEnrollmentView model = mModel;
        // The lambda captures this pass's model, so a tap acts on the model bound at that time,
        // and a later setModel takes effect once the next pass replaces the listener. A null model
        // removes the listener, so taps then run nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // Done reloads the devices the linked account brings; the presenter then closes the screen.
            this.mboundView3.setOnClickListener(model == null ? null : view -> model.loadDevices());
        }
    }
}
