/*
 * Keeps a custom dashboard's scene element in step with its DashboardSceneViewData: the name text,
 * the icon resource and the loading progress, plus taps on the row and the actions button.
 * setViewModel marks 0x8, invalidateAll marks 0x10, and a change in observable slot n marks 1 << n
 * for the name, icon and loading slots 0 to 2. executeBindings takes and clears the flags under
 * the lock, then touches only the views whose mask they hit.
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
 * Binds dashboard_scene_item_layout.xml (a scene element of a custom dashboard): the scene's name, icon and loading
 * progress; a tap on the row runs the scene's click, the actions button opens its controls.
 */
public class DashboardSceneItemLayoutBindingImpl extends DashboardSceneItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fix the binding indices 1 to 4 that the constructor casts; the root
        // LinearLayout is index 0.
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
     * flag 0x1L: viewModel.nameObservable, flag 0x2L: viewModel.iconRes, flag 0x4L: viewModel.isLoading,
     * flag 0x8L: viewModel, flag 0x10L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DashboardSceneItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 bound views in all: the root and the four id-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DashboardSceneItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, 0 to 2, filled by updateRegistration in executeBindings.
        super(bindingComponent, root, 3);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sceneIcon = (ImageView) bindings[1];
        this.sceneName = (TextView) bindings[2];
        this.sceneProgress = (ProgressBar) bindings[3];
        this.actionsButton = (ImageView) bindings[4];
        setRootTag(root);
        // Replaces the all-bits initial flags with 0x10, so the first bind refreshes everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has taken every flag set so far.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DashboardSceneViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DashboardSceneViewData viewModel) {
        // Stored before the flag is set, so a bind that sees 0x8 reads this view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        // Only whole-object notifications count. For example, the icon in slot 1 sets 0x2, which
        // only the 0x1a mask picks up, so just the icon is reset.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing here, under the lock, keeps a change that lands mid-bind for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardSceneViewData viewModel = mViewModel;
        // 0x19 combines the name slot 0x1 with new view model 0x8 and full rebind 0x10.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<String> name = viewModel == null ? null : viewModel.getNameObservable();
            // With no view model, the slot is unregistered and the name set to null.
            updateRegistration(0, name);
            sceneName.setText(name == null ? null : name.get());
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableInt iconRes = viewModel == null ? null : viewModel.getIconRes();
            updateRegistration(1, iconRes);
            ViewBindingAdapters.setImageResource(sceneIcon, iconRes == null ? null : iconRes.get());
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableBoolean loading = viewModel == null ? null : viewModel.isLoading();
            updateRegistration(2, loading);
            // Hidden when there is no view model, no loading flag, or the flag is false.
            ViewBindingAdapters.setVisible(sceneProgress, loading != null && loading.get());
        }
        // 0x18: listeners are replaced only with a new view model or on a full rebind, since both
        // capture the current one; with no view model, taps are cleared.
        if ((dirtyFlags & 0x18L) != 0) {
            mboundView0.setOnClickListener(viewModel == null ? null : view -> viewModel.onSceneClick());
            actionsButton.setOnClickListener(viewModel == null ? null : viewModel::onActionsClick);
        }
    }
}
