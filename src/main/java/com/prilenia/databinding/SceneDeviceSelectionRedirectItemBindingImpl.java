/*
 * Keeps the name TextView of a scene device row in step with the view model's observable name.
 * setViewModel and changes of the observed name set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the flags under the lock, re-registers the current name
 * field for listening and writes its text. The three views found by id are handed to the base
 * class but are not bound here.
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
import androidx.databinding.ObservableField;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.editor.devices.data.SceneDeviceViewData;

/**
 * Binds scene_device_selection_redirect_item.xml: the device's name (the adapter draws its icon or temperature and
 * takes the row's taps).
 */
public class SceneDeviceSelectionRedirectItemBindingImpl extends SceneDeviceSelectionRedirectItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root
        // and slot 4 is the name text, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconIV, 1);
        sViewsWithIds.put(R.id.thermostatIV, 2);
        sViewsWithIds.put(R.id.thermostatTV, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView nameText;

    /**
     * flag 0x1L: viewModel.name, flag 0x2L: viewModel, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SceneDeviceSelectionRedirectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the three id views at 1 to 3 and the name text at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SceneDeviceSelectionRedirectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: only the name, at local field 0.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 alone already passes the 0x7 mask in executeBindings,
            // so the name is rewritten.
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
            setViewModel((SceneDeviceViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SceneDeviceViewData viewModel) {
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
        // Specific property ids are ignored and only BR._all marks the field dirty; for local
        // field 0 the shift gives 1L << 0 = 0x1.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SceneDeviceViewData viewModel = mViewModel;
        // 0x7 covers all three flags, so a new view model, a name change or a full invalidate each
        // rewrite the text.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> name = viewModel == null ? null : viewModel.getName();
            // Moves the listener from any old model's name field to the current one, so later
            // changes arrive at onFieldChange as local field 0.
            updateRegistration(0, name);
            // A null model or a null field leaves the text empty.
            nameText.setText(name == null ? null : name.get());
        }
    }
}
