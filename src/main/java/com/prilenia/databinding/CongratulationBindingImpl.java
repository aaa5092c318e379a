/*
 * Connects a screen's single button to markCompleted on BillingCompleteViewModel. Dirty bits
 * follow the pattern of the other bindings: 0x1 for a new view model and 0x2 for a full refresh,
 * both taken and cleared under the lock in executeBindings. Only 0x2 leads to any view work.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.BR;
import com.prilenia.ui8.register.freemium.billing.congratulation.BillingCompleteViewModel;

/**
 * Binds activity_billing_complete.xml: the image, title and description are fixed in the layout,
 * and the button reports the finished purchase to viewModel.
 */
public class CongratulationBindingImpl extends CongratulationBinding {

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

    /**
     * Created once per binding. A null viewModel at click time makes the tap do nothing.
     */
    private final View.OnClickListener buttonClickListener = view -> {
        BillingCompleteViewModel model = this.viewModel;
        if (model != null) {
            model.markCompleted();
        }
    };

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CongratulationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CongratulationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five slots are the root at 0 and four views at 1 to 4, handed to the base
        // constructor. There are zero local field slots because nothing is observed.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (Button) bindings[4],
                (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and the button, once both are
        // held as fields.
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setViewModel((BillingCompleteViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BillingCompleteViewModel viewModel) {
        // The field is declared in the base class, and the shared click listener reads it from
        // there.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The rebind still runs and clears 0x1, but with 0x2 unset it changes no view. For
        // example, dirty 0x1 gives 0x1 & 0x2 = 0.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always answers false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener reads viewModel when clicked, so it is attached once.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(buttonClickListener);
        }
    }
}
