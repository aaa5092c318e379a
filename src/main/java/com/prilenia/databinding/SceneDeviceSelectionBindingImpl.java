/*
 * Keeps the device selection screen in step with a DeviceSelectionViewModel and drives the
 * included toolbar binding alongside it. The empty text's content follows the noItemsText LiveData
 * and its visibility follows isLoadingLiveData, watched in slots 0 and 1. A LiveData update or a
 * new view model sets a dirty bit and requests a rebind. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also pass on to sceneToolbar, so the toolbar rebinds
 * together with this screen.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.uipro.common.views.DeviceFilterView;
import com.prilenia.uipro.scenes.editor.devices.DeviceSelectionViewModel;

/**
 * Binds scene_device_selection_fragment.xml to SceneDeviceSelectionBinding: the empty text shows the view model's
 * noItemsText while its isLoadingLiveData (set when the list is empty) holds; the included scene_toolbar_layout is
 * bound along with it.
 */
public class SceneDeviceSelectionBindingImpl extends SceneDeviceSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The toolbar layout fills slot 4 of the bindings array and is bound as a child binding
        // rather than looked up by id.
        sIncludes.setIncludes(0, new String[] {"scene_toolbar_layout"}, new int[] {4}, new int[] {R.layout.scene_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are the ids. The super call casts them along with the toolbar in slot 4, so
        // the numbers and the casts must change together.
        sViewsWithIds.put(R.id.devicesRV, 1);
        sViewsWithIds.put(R.id.emptyText, 2);
        sViewsWithIds.put(R.id.filterView, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel.noItemsText, flag 0x2L: viewModel.isLoadingLiveData, flag 0x4L: viewModel, flag 0x8L:
     * invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SceneDeviceSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the three ids and the included toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SceneDeviceSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (RecyclerView) bindings[1], (TextView) bindings[2], (DeviceFilterView) bindings[3], (ToolbarBinding) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Invalidates the toolbar too, so a full refresh reaches it.
        sceneToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending work here.
        if (sceneToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DeviceSelectionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DeviceSelectionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is in both masks below, so a new model rebinds the empty text's content and its
            // visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData registrations only receive updates once a lifecycle owner is set, so the
        // toolbar is given the same owner.
        sceneToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Slot 0 (noItemsText) sets 0x1 and slot 1 (isLoadingLiveData) sets 0x2. Any fieldId
            // other than BR._all returns false.
            mDirtyFlags |= 1L << localFieldId;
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
        DeviceSelectionViewModel viewModel = this.viewModel;
        // 0xd is 0x8 | 0x4 | 0x1. A noItemsText update alone reruns only this block.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<String> noItemsText = viewModel == null ? null : viewModel.getNoItemsText();
            // Slot 0 now observes this model's noItemsText. If the LiveData has no value yet,
            // getValue gives null and the text is cleared.
            updateLiveDataRegistration(0, noItemsText);
            TextViewBindingAdapter.setText(emptyText, noItemsText == null ? null : noItemsText.getValue());
        }
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<Boolean> empty = viewModel == null ? null : viewModel.isLoadingLiveData();
            updateLiveDataRegistration(1, empty);
            // safeUnbox turns a missing LiveData or a null value into false before it reaches
            // setVisible.
            ViewBindingAdapters.setVisible(emptyText, safeUnbox(empty == null ? null : empty.getValue()));
        }
        // Runs the toolbar's pending bindings on every pass, even when none of this binding's
        // flags are set.
        executeBindingsOn(sceneToolbar);
    }
}
