/*
 * Connects a device's scene row to its SceneOfDeviceViewModel through a dirty bitmask.
 * setViewModel sets 0x4, and changes in the model's alpha and iconRes observables, watched as
 * local fields 0 and 1, set 0x1 and 0x2. executeBindings takes and clears the bits and runs only
 * the blocks whose mask they hit. An alpha change fades the row, an icon change redraws the enable
 * button, and a new model redoes all three blocks along with the name text and the three click
 * listeners.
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
import com.prilenia.ui8.devices.scenes.SceneOfDeviceViewModel;

/**
 * Binds scene_of_device_list_item_ui8.xml: the scene's name (a tap opens the scene), its enable icon (a tap toggles
 * the scene) and its delete button, to the row's listener; the row's alpha follows the scene's paused state.
 */
public class SceneOfDeviceListItemUi8BindingImpl extends SceneOfDeviceListItemUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the bindings array is the root, so the three ids take slots 1 to 3.
        sViewsWithIds.put(R.id.sceneName, 1);
        sViewsWithIds.put(R.id.sceneEnableButton, 2);
        sViewsWithIds.put(R.id.sceneDeleteButton, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView sceneName;
    @NonNull
    private final ImageView sceneEnableButton;
    @NonNull
    private final ImageView sceneDeleteButton;

    /**
     * flag 0x1L: viewModel.alpha, flag 0x2L: viewModel.iconRes, flag 0x4L: viewModel, flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SceneOfDeviceListItemUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SceneOfDeviceListItemUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: alpha (0) and iconRes (1), both registered in executeBindings.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sceneName = (TextView) bindings[1];
        this.sceneEnableButton = (ImageView) bindings[2];
        this.sceneDeleteButton = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in all three masks that executeBindings uses (0xD, 0xE, 0xC), so the next
            // pass redoes every view.
            mDirtyFlags = 0x8L;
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
            setViewModel((SceneOfDeviceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SceneOfDeviceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        // Rejects ids above 1 and any change other than BR._all. Field 0 maps to 0x1 and field 1
        // to 0x2. For example, an iconRes change gives 0x2, which passes only 0xE, since 0x2 & 0xD
        // and 0x2 & 0xC are both 0.
        if (fieldId != BR._all || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and clear under the lock, so bits set while the views update are kept for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SceneOfDeviceViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xDL) != 0) {
            updateRegistration(0, viewModel == null ? null : viewModel.getAlpha());
            // Without a model, the row is fully opaque.
            mboundView0.setAlpha(viewModel == null ? 1.0f : viewModel.getAlpha().get());
        }
        if ((dirtyFlags & 0xEL) != 0) {
            updateRegistration(1, viewModel == null ? null : viewModel.getIconRes());
            // With no model, the icon keeps its last image.
            if (viewModel != null) {
                sceneEnableButton.setImageResource(viewModel.getIconRes().get());
            }
        }
        if ((dirtyFlags & 0xCL) != 0) {
            sceneName.setText(viewModel == null ? null : viewModel.getScene().name);
            // Each listener captures this pass's viewModel. With a null model, the name, enable
            // and delete views all lose their listeners.
            sceneName.setOnClickListener(viewModel == null ? null : view -> viewModel.getClickListener().openScene(viewModel.getSceneData()));
            sceneEnableButton.setOnClickListener(viewModel == null ? null : view -> viewModel.getClickListener().toggleScene(viewModel.getScene()));
            sceneDeleteButton.setOnClickListener(viewModel == null ? null : view -> viewModel.getClickListener().deleteScene(viewModel.getScene().id));
        }
    }
}
