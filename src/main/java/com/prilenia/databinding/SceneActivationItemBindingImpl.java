/*
 * Keeps an activation row's views in step with an ActivationItem. Setting the model, or a change
 * in its title or editing ObservableField, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those flags under the object's lock and rebinds only the
 * groups of views whose bits are set. The title and editing fields are watched through local slots
 * 0 and 1, which match flags 0x1 and 0x2.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ObservableField;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.details.data.ActivationItem;

/**
 * Binds scene_details_activation_item.xml: the activation's icon, title and description; a tap on the row opens
 * the activation, and while editing its delete button (in place of the arrow) deletes it.
 */
public class SceneActivationItemBindingImpl extends SceneActivationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The number given to each id is its slot in the bindings array that reaches the private
        // constructor. The super call casts slots 1 to 6 in this order, so the numbers and the
        // casts must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconView, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.arrowView, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView deleteView;

    /**
     * flag 0x1L: activationModel.titleState, flag 0x2L: activationModel.editingState, flag 0x4L: activationModel,
     * flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SceneActivationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root in slot 0 plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SceneActivationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local slots: 0 for the title field and 1 for the
        // editing field.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (LinearLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (ImageView) bindings[5], (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.deleteView = (ImageView) bindings[5];
        setRootTag(root);
        // Replaces the all-ones start value with 0x8 alone. Every mask in executeBindings includes
        // 0x8, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment rather than an OR, because 0x8 already covers every other
            // pending bit.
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
        if (BR.activationModel == variableId) {
            setActivationModel((ActivationItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivationModel(@Nullable ActivationItem activationModel) {
        this.mActivationModel = activationModel;
        synchronized (this) {
            // 0x4 is in all three masks. A new model therefore rebinds every view and moves both
            // field registrations to the new model's observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activationModel);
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
            // BR._all returns false and leaves the flags alone.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the same lock, so a change flagged during this
            // pass stays set for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        ActivationItem activationModel = mActivationModel;
        // 0xD is 0x8 | 0x4 | 0x1. For example, a title change alone (0x1) reruns only this block.
        if ((dirtyFlags & 0xDL) != 0) {
            ObservableField<String> title = activationModel == null ? null : activationModel.getTitleState();
            // Slot 0 now follows this model's title field. With a null model, nothing stays
            // registered in that slot.
            updateRegistration(0, title);
            titleText.setText(title == null ? null : title.get());
        }
        if ((dirtyFlags & 0xEL) != 0) {
            ObservableField<Boolean> editing = activationModel == null ? null : activationModel.getEditingState();
            updateRegistration(1, editing);
            // A null field or a null value counts as not editing, so the arrow shows and the
            // delete view is gone.
            boolean isEditing = editing != null && Boolean.TRUE.equals(editing.get());
            deleteView.setVisibility(isEditing ? View.VISIBLE : View.GONE);
            arrowView.setVisibility(isEditing ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0xCL) != 0) {
            // With no model the icon keeps whatever image it last had, while the subtitle and both
            // listeners are cleared below.
            if (activationModel != null) {
                iconView.setImageResource(activationModel.getIcon());
            }
            subtitleText.setText(activationModel == null ? null : activationModel.getDescription());
            // The lambdas capture this pass's model, so a tap reaches the model bound at that
            // time. A new model replaces the lambdas through flag 0x4.
            container.setOnClickListener(activationModel == null ? null : view -> activationModel.redirect());
            deleteView.setOnClickListener(activationModel == null ? null : view -> activationModel.deleteAction());
        }
    }
}
