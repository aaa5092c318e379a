/*
 * Keeps a mood row's root and title in step with a MoodItemViewModel. Setting the view model,
 * invalidateAll, or a change in any of its three observed fields raises a bit in mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears those bits under the lock, re-registers
 * the observables and rewrites every bound view.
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
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.devices.moodsList.MoodItemViewModel;

/**
 * Binds wiz_lighting_mood_item_ui8.xml: the mood's title, the row selected and enabled as the item says, and a tap hands the mood to the item's listener.
 */
public class WizLightingMoodItemUi8BindingImpl extends WizLightingMoodItemUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the title has an id to look up, so index 1 matches the cast in the private
        // constructor and index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: an observed field of viewModel.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WizLightingMoodItemUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of views mapBindings collects: the root and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WizLightingMoodItemUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observer slots 0 to 2, which updateRegistration fills with title,
        // selected and enabled.
        super(bindingComponent, root, 3
                , (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with only the invalidate-all bit, so the first pass
        // still binds everything.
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
            setViewModel((MoodItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MoodItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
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
        synchronized (this) {
            // A change on any registered field counts as dirty, whatever its slot or id, and
            // re-runs the whole block in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoodItemViewModel viewModel = mViewModel;
        // 0x7 covers all three flags, so a new view model, a field change or invalidateAll each
        // re-register and rewrite every view together.
        if ((dirtyFlags & 0x7L) != 0) {
            updateRegistration(0, viewModel == null ? null : viewModel.title);
            updateRegistration(1, viewModel == null ? null : viewModel.selected);
            updateRegistration(2, viewModel == null ? null : viewModel.enabled);
            title.setText(viewModel == null ? null : viewModel.title.get());
            // With no view model the row is unselected but enabled.
            mboundView0.setSelected(viewModel != null && viewModel.selected.get());
            mboundView0.setEnabled(viewModel == null || viewModel.enabled.get());
            // The listener's null check happens at bind time, so a listener set later works only
            // after the next rebind; the mood itself is read at click time.
            mboundView0.setOnClickListener(viewModel == null || viewModel.listener == null ? null : view -> viewModel.listener.onReceived(viewModel.mood));
        }
    }
}
