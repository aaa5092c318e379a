/*
 * Shows one relation type choice as a row: the label takes the model's title and the radio button
 * its selected state. The binding observes nothing (zero local fields, and onFieldChange always
 * returns false). The row changes only when setRelationModel or invalidateAll sets a dirty bit and
 * executeBindings runs, so a change inside the same RelationTypeItem is not shown until the model
 * is set again.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.details.prompt.logic.RelationTypeItem;

/**
 * Binds select_relation_type_item.xml to RelationTypeItemBinding: it holds relationModel.
 */
public class RelationTypeItemBindingImpl extends RelationTypeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root; the label and radio button are found by id at indices 1 and 2 and
        // handed to the base constructor.
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.radioButton, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: relationModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RelationTypeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RelationTypeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, so nothing is registered for change notifications.
        super(bindingComponent, root, 0, (TextView) bindings[1], (RadioButton) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only the invalidate-all bit 0x2 set, which the 0x3 mask in executeBindings
        // accepts on the first pass.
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
        if (BR.relationModel == variableId) {
            setRelationModel((RelationTypeItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setRelationModel(@Nullable RelationTypeItem relationModel) {
        this.relationModel = relationModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.relationModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no field change can concern this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter call during the pass triggers another
            // rebind.
            mDirtyFlags = 0;
        }
        RelationTypeItem relationModel = this.relationModel;
        // With a null model nothing is written, so the label and check state keep what the
        // previous model set; a reused row shows the old values until a non-null model is bound.
        if ((dirtyFlags & 0x3L) != 0 && relationModel != null) {
            label.setText(relationModel.getTitle());
            // The check state comes only from isSelected; the radio button's own toggling is not
            // written back to the model here.
            radioButton.setChecked(relationModel.isSelected());
        }
    }
}
