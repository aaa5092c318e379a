/*
 * Shows one user in the select-users list: the name and role text, plus a switch that mirrors the
 * user's selected observable. setUsersModel sets dirty bit 0x2, and a change in the selected
 * observable, watched as local field 0, sets 0x1. executeBindings clears the bits and rebinds the
 * switch for either bit, but rebinds the texts only for a new model or a full invalidate.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.prilenia.uipro.common.views.ControlSwitch;
import com.prilenia.uipro.scenes.editor.users.SelectUserViewData;

/**
 * Binds scene_select_user_item.xml: the user's name, role and whether the user is picked (the adapter takes the
 * row's taps).
 */
public class SceneSelectUserItemBindingImpl extends SceneSelectUserItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root. The four ids take slots 1 to 4, which go to the parent constructor
        // as the switch, the container and the two texts.
        sViewsWithIds.put(R.id.controlSwitch, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.nameText, 3);
        sViewsWithIds.put(R.id.detailText, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: usersModel.selectedLiveData, flag 0x2L: usersModel, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SceneSelectUserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SceneSelectUserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ControlSwitch) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both masks (0x7 and 0x6), so the first pass sets the switch and both
            // texts.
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
        if (BR.usersModel == variableId) {
            setUsersModel((SelectUserViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setUsersModel(@Nullable SelectUserViewData usersModel) {
        this.mUsersModel = usersModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.usersModel);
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
            // Shifts by the field id. With one local field only id 0 arrives, giving 0x1, which
            // passes 0x7 but not 0x6, so a selection change updates the switch alone.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and clear under the lock; bits set during the pass wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectUserViewData usersModel = mUsersModel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Boolean> selected = usersModel == null ? null : usersModel.getSelectedLiveData();
            // Moves observation to the current model's selected field; a null model just drops the
            // old one.
            updateRegistration(0, selected);
            // A null model, a null field, or a null or false value all leave the switch unchecked.
            controlSwitch.setChecked(selected != null && Boolean.TRUE.equals(selected.get()));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            nameText.setText(usersModel == null ? null : usersModel.getUserName());
            // The user type goes to setText as a string resource id. A value of 0 means no role
            // and clears the text, as does a missing model.
            if (usersModel != null && usersModel.getUserType() != 0) {
                detailText.setText(usersModel.getUserType());
            } else {
                detailText.setText(null);
            }
        }
    }
}
