/*
 * Keeps the battery management screen in step with a BatteryManagementViewModel whose eight
 * LiveData values drive the level text, time remaining, power usage label, footer label, progress
 * bar level and drawable, refresh spinner and battery icon. setViewModel and invalidateAll set
 * dirty bits and request a rebind. executeBindings takes and clears the bits under the lock,
 * re-registers each LiveData in its own slot and copies its current value to the view. A change in
 * a registered LiveData comes back through onFieldChange, which marks only that slot's bit. A pull
 * to refresh calls fetchBatteryInfo.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.batterymanagement.BatteryManagementViewModel;

/**
 * Binds battery_management_fragment.xml to BatteryManagementFragmentBinding: it holds viewModel.
 */
public class BatteryManagementFragmentBindingImpl extends BatteryManagementFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its index in the bindings array, and the constructor casts the entries
        // to the base class in this order; index 0 is the root, found by its tag.
        sViewsWithIds.put(R.id.batteryIcon, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.levelText, 3);
        sViewsWithIds.put(R.id.statusText, 4);
        sViewsWithIds.put(R.id.vLine, 5);
        sViewsWithIds.put(R.id.leftBar, 6);
        sViewsWithIds.put(R.id.rightBar, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.timeText, 9);
        sViewsWithIds.put(R.id.updatedIcon, 10);
        sViewsWithIds.put(R.id.footerText, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flags 0x1L-0x80L: viewModel's batteryPercentText, timeRemainingText, powerUsageLabel, timeLabel, batteryLevel,
     * batteryIcon, loading and batteryIconResource; flag 0x100L: viewModel, flag 0x200L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BatteryManagementFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 entries: the root plus the eleven views listed with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private BatteryManagementFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 local fields, one observer slot for each LiveData executeBindings registers, slots 0
        // to 7.
        super(bindingComponent, root, 8, (ImageView) bindings[1], (ProgressBar) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (Guideline) bindings[5], (View) bindings[6], (View) bindings[7], (SwipeRefreshLayout) bindings[8], (TextView) bindings[9], (ImageView) bindings[10], (TextView) bindings[11]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The listener reads this.viewModel when the refresh happens, not at construction, so it
        // follows later setViewModel calls and does nothing while none is set.
        this.refreshLayout.setOnRefreshListener(() -> {
            if (this.viewModel != null) {
                this.viewModel.fetchBatteryInfo();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200L alone is enough, because every update mask in executeBindings includes it, so
            // all eight views are rebound.
            mDirtyFlags = 0x200L;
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
            setViewModel((BatteryManagementViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BatteryManagementViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x100L is also in every mask, so a new view model rewrites all eight views and
            // registers its own LiveData in the slots.
            mDirtyFlags |= 0x100L;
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
        // Slots 0-7 are the live data executeBindings registers, in the order of the dirty flags.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 8) {
            synchronized (this) {
                // Example: a change in slot 3, timeLabel, sets 1L << 3 = 0x8L, which only the
                // 0x308L mask matches, so only footerText is rewritten.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one synchronized block means a change that arrives
            // during this pass sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        BatteryManagementViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            // With no view model nothing is written and nothing is registered; the bits are
            // already cleared, so the views keep their last values until a view model is set.
            return;
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Each mask is the field's own bit plus 0x100L (view model) and 0x200L (invalidate
            // all).
            updateLiveDataRegistration(0, viewModel.getBatteryPercentText());
            this.levelText.setText(viewModel.getBatteryPercentText().getValue());
        }
        if ((dirtyFlags & 0x302L) != 0) {
            updateLiveDataRegistration(1, viewModel.getTimeRemainingText());
            this.timeText.setText(viewModel.getTimeRemainingText().getValue());
        }
        if ((dirtyFlags & 0x304L) != 0) {
            updateLiveDataRegistration(2, viewModel.getPowerUsageLabel());
            this.statusText.setText(viewModel.getPowerUsageLabel().getValue());
        }
        if ((dirtyFlags & 0x308L) != 0) {
            updateLiveDataRegistration(3, viewModel.getTimeLabel());
            this.footerText.setText(viewModel.getTimeLabel().getValue());
        }
        if ((dirtyFlags & 0x310L) != 0) {
            updateLiveDataRegistration(4, viewModel.getBatteryLevel());
            // safeUnbox turns a null value into 0, so an unset level shows an empty bar.
            this.progressBar.setProgress(ViewDataBinding.safeUnbox(viewModel.getBatteryLevel().getValue()));
        }
        if ((dirtyFlags & 0x320L) != 0) {
            updateLiveDataRegistration(5, viewModel.getBatteryIcon());
            // A null drawable is skipped, which leaves the previous progress drawable in place.
            if (viewModel.getBatteryIcon().getValue() != null) {
                this.progressBar.setProgressDrawable(viewModel.getBatteryIcon().getValue());
            }
        }
        if ((dirtyFlags & 0x340L) != 0) {
            updateLiveDataRegistration(6, viewModel.getLoading());
            // A null loading value unboxes to false and stops the spinner.
            this.refreshLayout.setRefreshing(ViewDataBinding.safeUnbox(viewModel.getLoading().getValue()));
        }
        if ((dirtyFlags & 0x380L) != 0) {
            updateLiveDataRegistration(7, viewModel.getBatteryIconResource());
            // Without a resource id the icon keeps its last image.
            if (viewModel.getBatteryIconResource().getValue() != null) {
                this.batteryIcon.setImageResource(viewModel.getBatteryIconResource().getValue());
            }
        }
    }
}
