/*
 * Keeps the billing plans screen in step with a BillingPlansViewModel. setViewModel, or a change
 * in an observed field, sets bits in mDirtyFlags and asks for a rebind. executeBindings later
 * reads and clears those bits and updates only the views they cover. The purchase button's enabled
 * state follows the view model's hasSelection observable, which is registered as local field 0 so
 * its changes come back through onFieldChange. The purchase, close and restore buttons get
 * listeners that call onPurchaseClicked, onStartClicked and onContinueClicked, and those listeners
 * are removed while no view model is set.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.register.freemium.billing.BillingPlansViewModel;

/**
 * Binds activity_billing_plans.xml to FreemiumBillingBinding: it holds viewModel.
 */
public class FreemiumBillingBindingImpl extends FreemiumBillingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps layout ids to slots of the bindings array that mapBindings fills. Slot 0 is the
        // root LinearLayout, and slots 1 to 6 go to the superclass constructor in that order, so
        // these numbers and the casts there must agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.positiveButton, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.billingPlansRV, 3);
        sViewsWithIds.put(R.id.messageText, 4);
        sViewsWithIds.put(R.id.restoreButton, 5);
        sViewsWithIds.put(R.id.root, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: viewModel.hasSelection.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FreemiumBillingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the array for the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FreemiumBillingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[1], (ImageButton) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[4], (Button) bindings[5], (RelativeLayout) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them: 0x2 alone passes both the 0x7 and
            // the 0x3 checks in executeBindings, so every view is refreshed.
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
            setViewModel((BillingPlansViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BillingPlansViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Only the viewModel bit is added; the rebind then re-reads hasSelection and replaces
            // all three click listeners.
            mDirtyFlags |= 0x1L;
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
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    // Local field 0 is the hasSelection observable registered in executeBindings.
                    // Its change sets 0x4, which passes the 0x7 check but not the 0x3 check, so
                    // only the enabled state is refreshed and the listeners are kept.
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during the rebind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BillingPlansViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // A plan is bought once one is chosen.
            ObservableBoolean hasSelection = viewModel != null ? viewModel.getHasSelection() : null;
            // Registering null when there is no view model drops the observer on the previous
            // hasSelection, and the button is disabled because the expression falls back to false.
            updateRegistration(0, hasSelection);
            ViewBindingAdapters.setEnabled(positiveButton, hasSelection != null && hasSelection.get());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each lambda captures the local viewModel, so after setViewModel this branch (bit
            // 0x1) must run to point the buttons at the new one.
            positiveButton.setOnClickListener(viewModel == null ? null : view -> viewModel.onPurchaseClicked());
            closeButton.setOnClickListener(viewModel == null ? null : view -> viewModel.onStartClicked());
            // Restore: the store's purchases of this account are looked up (the screen's continue event).
            restoreButton.setOnClickListener(viewModel == null ? null : view -> viewModel.onContinueClicked());
        }
    }
}
