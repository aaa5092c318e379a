/*
 * Shows the protect service view model's status text and action text in the two id-less text views
 * of the dialog, around three section layouts that other code fills. setViewModel and
 * invalidateAll raise bits in mDirtyFlags, and onFieldChange raises the bit of whichever LiveData
 * changed. executeBindings takes and clears the bits under the lock and sets only the text views
 * those bits cover, re-registering each LiveData it reads.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.sections.protectservice.ProtectServiceViewModel;

/**
 * Binds dialog_fragment_protect_service.xml to DashboardSectionsBinding: the view model's status
 * text heads the three alarm buttons, its action text (the hint, then the countdown) follows them.
 */
public class DashboardSectionsBindingImpl extends DashboardSectionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are the sections found by id, 4 and 5 are the text views without ids, and 0
        // is the root, so the array holds 6.
        sViewsWithIds.put(R.id.firstSection, 1);
        sViewsWithIds.put(R.id.secondSection, 2);
        sViewsWithIds.put(R.id.thirdSection, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The service status. */
    @NonNull
    private final TextView mboundView4;
    /** The action hint and the alarm countdown. */
    @NonNull
    private final TextView mboundView5;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: viewModel.statusText, flag 0x8L:
     * viewModel.actionText.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DashboardSectionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DashboardSectionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: statusText at 0 and actionText at 1.
        super(bindingComponent, root, 2, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        // The id-less text views have their tags cleared after mapping, the same as the root.
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies in both masks executeBindings tests (0x7 and 0xb), so both texts are
            // refreshed.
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
            setViewModel((ProtectServiceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProtectServiceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 lies in both masks, so a new view model re-reads both LiveData and moves their
            // observers to it.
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
        // Field 0 is viewModel.statusText (flag 0x4L), field 1 viewModel.actionText (flag 0x8L).
        if (localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Any notification from a registered slot marks its text dirty whatever its field id:
            // slot 1 gives 0x4 << 1 = 0x8.
            mDirtyFlags |= 0x4L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock keeps a change that arrives during the
            // pass for the next pass.
            mDirtyFlags = 0;
        }
        ProtectServiceViewModel viewModel = this.viewModel;
        // 0x7 = viewModel (0x1) | all (0x2) | statusText (0x4), so an action text change alone
        // (0x8) skips this block.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<String> statusText = viewModel == null ? null : viewModel.getStatusText();
            updateLiveDataRegistration(0, statusText);
            // Without a view model or LiveData the text is set to null, emptying the view.
            mboundView4.setText(statusText == null ? null : statusText.getValue());
        }
        // 0xb = actionText (0x8) | all (0x2) | viewModel (0x1).
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<String> actionText = viewModel == null ? null : viewModel.getActionText();
            updateLiveDataRegistration(1, actionText);
            mboundView5.setText(actionText == null ? null : actionText.getValue());
        }
    }
}
