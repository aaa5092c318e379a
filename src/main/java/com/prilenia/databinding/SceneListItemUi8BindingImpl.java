/*
 * Connects one scene row to its SceneItemViewModel through a dirty bitmask. setViewModel, or a
 * change in the model's observable pauseIcon, sets bits in mDirtyFlags and asks for a rebind;
 * executeBindings later takes and clears those bits and updates only the views they cover. A new
 * model refreshes the name text, the four button listeners and the enable icon, while a pauseIcon
 * change refreshes the icon alone. pauseIcon is watched as local field 0, and the watch moves to
 * the new model's observable whenever the model changes.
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
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.scenes.list.items.SceneItemViewModel;

/**
 * Binds scene_list_item_ui8.xml: the scene's name, its run, enable, edit and delete buttons to the row's listener, and
 * the enable button's icon to the scene's paused state.
 */
public class SceneListItemUi8BindingImpl extends SceneListItemUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array that mapBindings fills. Slot 0 is
        // the root, so the five ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sceneName, 1);
        sViewsWithIds.put(R.id.sceneRunButton, 2);
        sViewsWithIds.put(R.id.sceneEnableButton, 3);
        sViewsWithIds.put(R.id.sceneEditButton, 4);
        sViewsWithIds.put(R.id.sceneDeleteButton, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView sceneName;
    @NonNull
    private final ImageView sceneRunButton;
    @NonNull
    private final ImageView sceneEnableButton;
    @NonNull
    private final ImageView sceneEditButton;
    @NonNull
    private final ImageView sceneDeleteButton;

    /**
     * flag 0x1L: viewModel.pauseIcon, flag 0x2L: viewModel, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SceneListItemUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SceneListItemUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sceneName = (TextView) bindings[1];
        this.sceneRunButton = (ImageView) bindings[2];
        this.sceneEnableButton = (ImageView) bindings[3];
        this.sceneEditButton = (ImageView) bindings[4];
        this.sceneDeleteButton = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 alone passes both masks in executeBindings (0x6 and
            // 0x7), so every view is rebound.
            mDirtyFlags = 0x4L;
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
            setViewModel((SceneItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SceneItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        // Only field 0 with BR._all counts, and it sets bit 0x1. In executeBindings 0x1 & 0x6 is 0
        // and 0x1 & 0x7 is 1, so just the enable icon is redrawn.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock, so a change that arrives during the pass sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SceneItemViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x6L) != 0) {
            sceneName.setText(viewModel == null ? null : viewModel.name.get());
            // The lambdas capture this pass's viewModel. After setViewModel, clicks still reach
            // the old model until the rebind installs new listeners, and with a null model all
            // four buttons lose their listeners.
            sceneRunButton.setOnClickListener(viewModel == null ? null : view -> viewModel.listener.onRunScene(viewModel.sceneData));
            sceneEnableButton.setOnClickListener(viewModel == null ? null : view -> viewModel.listener.onToggleScene(viewModel.scene));
            sceneEditButton.setOnClickListener(viewModel == null ? null : view -> viewModel.listener.onEditScene(viewModel.sceneData));
            sceneDeleteButton.setOnClickListener(viewModel == null ? null : view -> viewModel.listener.onDeleteScene(viewModel.scene.id));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Moves the watch to the current model's pauseIcon and drops the previous one; passing
            // null only unregisters.
            updateRegistration(0, viewModel == null ? null : viewModel.pauseIcon);
            // With no model, the icon keeps whatever image it last had.
            if (viewModel != null) {
                sceneEnableButton.setImageResource(viewModel.pauseIcon.get());
            }
        }
    }
}
