/*
 * Binds the action button of a device setting. Its text follows the observed text LiveData of the
 * DeviceSettingTextViewModel, and a click calls saveText. setParameter sets 0x2, a change in the
 * text LiveData sets 0x1, and invalidateAll sets 0x4. executeBindings snapshots and clears the
 * flags, then reapplies the text under mask 0x7 and the listener under 0x6.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.devicesetting.DeviceSettingTextViewModel;

/**
 * Binds parameter_action_view.xml: it holds parameter for the layout.
 */
public class ParameterActionViewBindingImpl extends ParameterActionViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There is no id table. Both bound views are found by mapBindings and kept in private
        // fields.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;

    /**
     * flag 0x1L: parameter.text, flag 0x2L: parameter, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ParameterActionViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 2: the root LinearLayout and the Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ParameterActionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, and slot 0 holds the parameter's text LiveData.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        // This clears the Button's binding tag once it has been mapped.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, and it passes both masks in executeBindings.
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
        if (BR.parameter == variableId) {
            setParameter((DeviceSettingTextViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setParameter(@Nullable DeviceSettingTextViewModel parameter) {
        // This updates the field the inherited getter returns, and flag 0x2 schedules both
        // bindings again.
        this.mParameter = parameter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.parameter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change counts only when it is reported on field 0 with field id BR._all.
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
            // The flags are copied and cleared in one lock, so a change during the pass triggers a
            // later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceSettingTextViewModel parameter = mParameter;
        // The mask 0x7 means a text change, a new parameter or a full invalidate. Each of these
        // refreshes the label.
        if ((dirtyFlags & 0x7L) != 0) {
            // Registering slot 0 again follows the current parameter's text, or stops observing
            // when the parameter is null.
            updateLiveDataRegistration(0, parameter == null ? null : parameter.getText());
            mboundView1.setText(parameter == null ? null : parameter.getText().getValue());
        }
        // The mask 0x6 means the listener is replaced only when the parameter itself changes or
        // everything is invalidated. A text change alone leaves it as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            // The action's button sends the action (saveText sends the setting without a value).
            mboundView1.setOnClickListener(parameter == null ? null : view -> parameter.saveText());
        }
    }
}
