/*
 * Keeps a scene action row in step with an ActionItem: its texts, the delete button and arrow in
 * edit mode, the delay text's visibility, and taps on the row and on the delete button. Setting
 * the item, or a change in its editing or delay ObservableField, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings reads and clears those flags under the lock and redoes only
 * the flagged parts. Slot 0 watches the editing field and slot 1 the delay field, matching flags
 * 0x1 and 0x2.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.details.data.ActionItem;

/**
 * Binds scene_details_action_item.xml to SceneDetailsActionItemBinding2: it holds sceneDetails.
 */
public class SceneDetailsActionItemBinding2Impl extends SceneDetailsActionItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's number is its slot in the bindings array. The super call casts slots 1 to 17
        // in this order, so the numbers and the casts must change together.
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.leadingIcon, 2);
        sViewsWithIds.put(R.id.titleLayout, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.actionIcon, 5);
        sViewsWithIds.put(R.id.actionLabel, 6);
        sViewsWithIds.put(R.id.contentLayout, 7);
        sViewsWithIds.put(R.id.headerGuide, 8);
        sViewsWithIds.put(R.id.leftIcon, 9);
        sViewsWithIds.put(R.id.subTitleDivider, 10);
        sViewsWithIds.put(R.id.rightIcon, 11);
        sViewsWithIds.put(R.id.subtitleText, 12);
        sViewsWithIds.put(R.id.detailText, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.iconIV, 15);
        sViewsWithIds.put(R.id.thermostatIV, 16);
        sViewsWithIds.put(R.id.thermostatTV, 17);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: sceneDetails.editingState, flag 0x2L: sceneDetails.delayTextState, flag 0x4L: sceneDetails,
     * flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SceneDetailsActionItemBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root in slot 0 plus the seventeen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SceneDetailsActionItemBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots watched: 0 for editing and 1 for the delay text.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[7], (Guideline) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (View) bindings[14], (ImageView) bindings[15], (ImageView) bindings[16], (TextView) bindings[17]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only 0x8, which every mask below includes, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, because 0x8 already covers every pending bit.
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
        if (BR.sceneDetails == variableId) {
            setSceneDetails((ActionItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSceneDetails(@Nullable ActionItem sceneDetails) {
        this.sceneDetailsModel = sceneDetails;
        synchronized (this) {
            // 0x4 is in all three masks. A new item therefore rebinds every view and moves both
            // registrations to the new item's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sceneDetails);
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
            // Slot 0 sets 0x1 and slot 1 sets 0x2. A notification with any fieldId other than
            // BR._all returns false and sets nothing.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock, so a change that arrives during this pass
            // stays set for the next one.
            mDirtyFlags = 0;
        }
        ActionItem sceneDetails = sceneDetailsModel;
        // 0xD is 0x8 | 0x4 | 0x1. A change in the editing field alone reruns only this block.
        if ((dirtyFlags & 0xDL) != 0) {
            // While the actions are edited the row shows its delete button instead of its arrow.
            ObservableField<Boolean> editing = sceneDetails == null ? null : sceneDetails.getEditingState();
            // Slot 0 now follows this item's editing field. With no item, nothing stays registered
            // in that slot.
            updateRegistration(0, editing);
            // A null field or a null value counts as not editing, so leadingIcon is gone and
            // rightIcon shows.
            boolean isEditing = editing != null && Boolean.TRUE.equals(editing.get());
            leadingIcon.setVisibility(isEditing ? View.VISIBLE : View.GONE);
            rightIcon.setVisibility(isEditing ? View.GONE : View.VISIBLE);
        }
        // 0xE is 0x8 | 0x4 | 0x2. A delay change alone reruns only this block.
        if ((dirtyFlags & 0xEL) != 0) {
            ObservableField<Boolean> delayShown = sceneDetails == null ? null : sceneDetails.getDelayTextState();
            updateRegistration(1, delayShown);
            // The text is shown only when the field holds TRUE; null or FALSE hides it. The text
            // itself is set in the 0xC block, so a delay change alone toggles visibility without
            // resetting the text.
            detailText.setVisibility(delayShown != null && Boolean.TRUE.equals(delayShown.get()) ? View.VISIBLE : View.GONE);
        }
        // 0xC is 0x8 | 0x4, so this block runs only for a new item or a full invalidate. The
        // getters used here are not observed, so a change in them shows only after setSceneDetails
        // or invalidateAll.
        if ((dirtyFlags & 0xCL) != 0) {
            titleText.setText(sceneDetails == null ? null : sceneDetails.getTitle());
            subtitleText.setText(sceneDetails == null ? null : sceneDetails.getDescription());
            detailText.setText(sceneDetails == null ? null : sceneDetails.getDelayText());
            // The lambdas capture this pass's item, so taps reach the item that was bound at that
            // time.
            rootLayout.setOnClickListener(sceneDetails == null ? null : view -> sceneDetails.redirect());
            leadingIcon.setOnClickListener(sceneDetails == null ? null : view -> sceneDetails.deleteAction());
        }
    }
}
