/*
 * Pushes six LiveData values from a DeviceDetailsViewModel onto the device details screen and
 * hands the same view model to the included sceneItem binding. setViewModel and LiveData changes
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the flags
 * under the lock and updates only the views whose bits are set. Local slots 0 to 5 each match one
 * flag bit, so a change in slot n sets 1<<n. sceneItem shares invalidation, pending state,
 * lifecycle owner and each binding pass with this binding.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import kotlin.Pair;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.details.DeviceDetailsViewModel;

/**
 * Binds smart_start_device_details_activity.xml to SmartStartDetailsBinding: it holds viewModel and binds the included layout_back_title_bar along with it.
 */
public class SmartStartDetailsBindingImpl extends SmartStartDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: the root at 0, ten id views at 1 to 10, and the include at 11, which
        // setIncludes places inside the view at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"layout_back_title_bar"}, new int[] {11}, new int[] {R.layout.layout_back_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dskText, 1);
        sViewsWithIds.put(R.id.secondaryText, 2);
        sViewsWithIds.put(R.id.deviceName, 3);
        sViewsWithIds.put(R.id.statusText, 4);
        sViewsWithIds.put(R.id.statusLabel, 5);
        sViewsWithIds.put(R.id.versionLabel, 6);
        sViewsWithIds.put(R.id.statusIcon, 7);
        sViewsWithIds.put(R.id.versionText, 8);
        sViewsWithIds.put(R.id.category, 9);
        sViewsWithIds.put(R.id.id, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flags 0x1L-0x20L: viewModel.deviceName, secondaryText, dskText, statusText, hasStatus, statusStyle;
     * flag 0x40L: viewModel, flag 0x80L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SmartStartDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 must match the slot count in sIncludes so that bindings[11] exists for the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SmartStartDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the local field count, one per LiveData slot that liveValue registers; the array
        // indexes follow sViewsWithIds and the include index.
        super(bindingComponent, root, 6, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (ImageView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (SceneItemBinding) bindings[11]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        // The included binding is invalidated too, so a full refresh also redraws sceneItem.
        sceneItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in sceneItem counts as pending here, because executeBindings runs it.
        if (sceneItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DeviceDetailsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DeviceDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so a new view model refreshes all six
            // values and sceneItem.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData in the included binding observe with the same owner.
        sceneItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 to 5 are registered here; any other slot is ignored.
        if (localFieldId < 0 || localFieldId > 5) {
            return false;
        }
        synchronized (this) {
            // Example: a statusText change in slot 3 sets 1<<3 = 0x8, which the 0xc8 mask in
            // executeBindings picks up.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /** Registers the view model's live data in its slot and gives its value (null without a view model). */
    private <T> T liveValue(int localFieldId, LiveData<T> liveData) {
        // Registering a null LiveData drops any observer left in this slot from an earlier view
        // model.
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData != null ? liveData.getValue() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a change that arrives during binding
            // marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceDetailsViewModel viewModel = this.viewModel;
        boolean hasViewModel = viewModel != null;
        // 0xc1 is invalidate-all 0x80, plus view model 0x40, plus deviceName 0x1; each later mask
        // swaps in its own field bit.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(deviceName, liveValue(0, hasViewModel ? viewModel.getDeviceName() : null));
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(secondaryText, liveValue(1, hasViewModel ? viewModel.getSecondaryText() : null));
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(dskText, liveValue(2, hasViewModel ? viewModel.getDskText() : null));
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(statusText, liveValue(3, hasViewModel ? viewModel.getStatusText() : null));
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // safeUnbox turns a null Boolean, as with no view model or no value yet, into false,
            // which hides all three status views.
            int visibility = safeUnbox(liveValue(4, hasViewModel ? viewModel.getHasStatus() : null)) ? View.VISIBLE : View.GONE;
            statusLabel.setVisibility(visibility);
            statusText.setVisibility(visibility);
            statusIcon.setVisibility(visibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            Pair<String, Integer> style = liveValue(5, hasViewModel ? viewModel.getStatusStyle() : null);
            // A null style or a null colour leaves the previous colours in place.
            if (style != null && style.getSecond() != null) {
                statusText.setTextColor(style.getSecond());
                statusIcon.setColorFilter(style.getSecond());
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Only a new view model or a full refresh resets the variable of sceneItem; its own
            // changes are handled in the next step.
            sceneItem.setViewModel(viewModel);
        }
        // Runs the pending bindings of sceneItem now, so both layouts update in the same pass.
        executeBindingsOn(sceneItem);
    }
}
