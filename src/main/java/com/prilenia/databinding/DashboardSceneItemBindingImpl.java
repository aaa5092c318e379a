/*
 * Shows a DashboardSceneViewData as a scene row, with its name, its icon resource and a progress
 * bar while it loads. Taps on the row and on the actions button are routed to the view data. The
 * views are found by id through sViewsWithIds, and the binding variable arrives under BR.viewModel
 * but is stored through setViewData. Observable slots 0 to 2 drive the name, icon and loading bits
 * 0x1, 0x2 and 0x4; new view data sets 0x8 and invalidateAll sets 0x10.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.uipro.dashboard.sections.scenes.DashboardSceneViewData;

/**
 * Binds dashboard_scene_item_uipro.xml: the scene's name and icon, the progress while the scene
 * runs; a tap on the row runs the scene and a tap on the actions button opens its actions.
 */
public class DashboardSceneItemBindingImpl extends DashboardSceneItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 4 are the ones the constructor reads from the bindings array; index 0 is
        // the root.
        sViewsWithIds.put(R.id.sceneIcon, 1);
        sViewsWithIds.put(R.id.sceneName, 2);
        sViewsWithIds.put(R.id.sceneProgress, 3);
        sViewsWithIds.put(R.id.actionsButton, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView sceneIcon;
    @NonNull
    private final TextView sceneName;
    @NonNull
    private final ProgressBar sceneProgress;
    @NonNull
    private final ImageView actionsButton;

    /**
     * flag 0x1L: viewData.nameObservable, flag 0x2L: viewData.iconRes, flag 0x4L: viewData.isLoading,
     * flag 0x8L: viewData, flag 0x10L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DashboardSceneItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DashboardSceneItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: name, icon resource and loading.
        super(bindingComponent, root, 3);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the other four views are reached by id.
        this.mboundView0.setTag(null);
        this.sceneIcon = (ImageView) bindings[1];
        this.sceneName = (TextView) bindings[2];
        this.sceneProgress = (ProgressBar) bindings[3];
        this.actionsButton = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in every mask, so a full rebind refreshes all views and listeners.
            mDirtyFlags = 0x10L;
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
        // Data arriving under BR.viewModel goes to setViewData; other ids return false.
        if (BR.viewModel == variableId) {
            setViewData((DashboardSceneViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewData(@Nullable DashboardSceneViewData viewData) {
        this.viewData = viewData;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies under BR.viewModel, the same id that setVariable accepts.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Slot n sets 1 << n. For example, loading in slot 2 sets 0x4, which only the 0x1c
            // mask selects.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps any change that lands mid-bind
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardSceneViewData viewData = this.viewData;
        // 0x19 is the name slot (0x1), new view data (0x8) and full rebind (0x10); the icon uses
        // 0x1a and loading uses 0x1c.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<String> name = viewData == null ? null : viewData.getNameObservable();
            // Switches slot 0's observer to the current name field, or drops it when there is no
            // view data.
            updateRegistration(0, name);
            sceneName.setText(name == null ? null : name.get());
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableInt iconRes = viewData == null ? null : viewData.getIconRes();
            updateRegistration(1, iconRes);
            ViewBindingAdapters.setImageResource(sceneIcon, iconRes == null ? null : iconRes.get());
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableBoolean loading = viewData == null ? null : viewData.isLoading();
            updateRegistration(2, loading);
            // The progress bar shows only when the loading flag exists and is true.
            ViewBindingAdapters.setVisible(sceneProgress, loading != null && loading.get());
        }
        // Listeners change only with new view data or on a full rebind, since they capture this
        // view data.
        if ((dirtyFlags & 0x18L) != 0) {
            mboundView0.setOnClickListener(viewData == null ? null : view -> viewData.onSceneClick());
            // The method reference is taken only for non-null view data, and onActionsClick
            // receives the tapped view.
            actionsButton.setOnClickListener(viewData == null ? null : viewData::onActionsClick);
        }
    }
}
