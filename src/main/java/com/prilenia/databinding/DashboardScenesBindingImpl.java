/*
 * Wires one scene's detail view model into the scene controls view. When the matching bits are
 * dirty, executeBindings copies the view model's status-text and icon LiveData into the status
 * row, and the scene name and the click listeners of the three rows. setSceneItem and
 * invalidateAll only raise bits in mDirtyFlags and request a rebind, and onFieldChange raises the
 * bit of whichever LiveData reported a change. executeBindings takes and clears the bits under the
 * object lock and refreshes only the views those bits cover, re-registering each LiveData it reads
 * in local slots 0 and 1.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;
import com.prilenia.uipro.dashboard.sections.scenes.detail.SceneDetailViewModel;

/**
 * Binds dashboard_scene_controls_dialog_fragment.xml to DashboardScenesBinding: the scene's name on the edit row
 * (which opens the editor), the enabled status icon and text on the status row (which toggles the scene), and the
 * delete row, which asks to confirm the deletion.
 */
public class DashboardScenesBindingImpl extends DashboardScenesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 7 of the bindings array hold the views found by these ids and slot 0 holds
        // the root, so mapBindings is given a count of 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.statusIcon, 4);
        sViewsWithIds.put(R.id.statusText, 5);
        sViewsWithIds.put(R.id.actionIcon, 6);
        sViewsWithIds.put(R.id.actionText, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout layout;

    /**
     * flag 0x1L: sceneItem.statusText, flag 0x2L: sceneItem.iconRes, flag 0x4L: sceneItem, flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DashboardScenesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DashboardScenesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots, one for statusText and one for iconRes,
        // matching the slot ids onFieldChange accepts.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (ImageView) bindings[6], (TextView) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layout = (ConstraintLayout) bindings[1];
        setRootTag(root);
        // Starting with a full invalidation makes the first executeBindings fill every bound view
        // and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 instead of OR-ing it is enough because 0x8 is part of every mask
            // executeBindings tests (0xD, 0xE and 0xC), so one bit refreshes everything.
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
        if (BR.sceneItem == variableId) {
            setSceneItem((SceneDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSceneItem(@Nullable SceneDetailViewModel sceneItem) {
        this.mSceneItem = sceneItem;
        synchronized (this) {
            // 0x4 is in all three masks, so a new scene item refreshes the status text, the icon,
            // the name and every listener, and moves both LiveData registrations to the new item.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sceneItem);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications from slots 0 and 1 count; slot 0 maps to 0x1 and slot 1
        // to 0x2, so a status text change alone passes only the 0xD test and refreshes just the
        // text view.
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
            // Reading and clearing the flags in one locked step means a change flagged during the
            // pass raises a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SceneDetailViewModel sceneItem = mSceneItem;
        if ((dirtyFlags & 0xDL) != 0) {
            MutableLiveData<String> sceneItemStatusText = sceneItem == null ? null : sceneItem.getStatusText();
            // Registering even a null LiveData drops the observer on the previous item's LiveData,
            // so an old view model can no longer mark this binding dirty.
            updateLiveDataRegistration(0, sceneItemStatusText);
            statusText.setText(sceneItemStatusText == null ? null : sceneItemStatusText.getValue());
        }
        if ((dirtyFlags & 0xEL) != 0) {
            MutableLiveData<Integer> sceneItemIconRes = sceneItem == null ? null : sceneItem.getIconRes();
            updateLiveDataRegistration(1, sceneItemIconRes);
            Integer iconRes = sceneItemIconRes == null ? null : sceneItemIconRes.getValue();
            // A null icon value leaves the previously set image in place rather than clearing it.
            if (iconRes != null) {
                statusIcon.setImageResource(iconRes);
            }
        }
        if ((dirtyFlags & 0xCL) != 0) {
            HttpSceneData scene = sceneItem == null ? null : sceneItem.getScene();
            // With no item or no scene the name is set to null, which empties the text view.
            name.setText(scene == null ? null : scene.scene.name);
            // The listener captures the item read at the start of this pass, so a click calls
            // publishScene on that item even if a newer one is pending.
            layout.setOnClickListener(sceneItem == null ? null : view -> sceneItem.publishScene());
            // Both views of the status row share one listener and the action row's two views share
            // another; with no item every listener is removed.
            View.OnClickListener toggle = sceneItem == null ? null : view -> sceneItem.toggleEnabled();
            statusIcon.setOnClickListener(toggle);
            statusText.setOnClickListener(toggle);
            View.OnClickListener delete = sceneItem == null ? null : view -> sceneItem.requestEnable();
            actionIcon.setOnClickListener(delete);
            actionText.setOnClickListener(delete);
        }
    }
}
