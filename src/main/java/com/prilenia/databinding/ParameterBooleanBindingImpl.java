/*
 * Binds a boolean device setting to a Switch and a label. The switch's checked state comes from
 * the selected LiveData, the label text from the statusText LiveData, and the label colour from
 * the textColor ObservableField. These are registered as local fields 0, 1 and 2. onFieldChange
 * turns field n into flag 0x4 << n, and each section of executeBindings checks its own flag
 * together with 0x1 (new parameter) and 0x2 (invalidate all).
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.parameterboolean.SwitchSettingViewModel;

/**
 * Binds parameter_boolean_view.xml to ParameterBooleanBinding: it holds parameter.
 */
public class ParameterBooleanBindingImpl extends ParameterBooleanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The switch takes slot 1 and the label takes slot 2. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toggleSwitch, 1);
        sViewsWithIds.put(R.id.labelText, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: parameter, flag 0x2L: invalidate all, flags 0x4L to 0x10L: parameter.selected, statusText,
     * textColor (local fields 0 to 2).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ParameterBooleanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ParameterBooleanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 3, one slot each for selected, statusText and textColor.
        super(bindingComponent, root, 3, (Switch) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is set, and it passes all three masks in executeBindings.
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
        if (BR.parameter == variableId) {
            setParameter((SwitchSettingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setParameter(@Nullable SwitchSettingViewModel parameter) {
        // The model is kept in parameterModel, which is the field executeBindings reads.
        this.parameterModel = parameter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        // Field 0 becomes 0x4, field 1 becomes 0x8 and field 2 becomes 0x10. Fields outside 0 to
        // 2, or field ids other than 0, are ignored.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SwitchSettingViewModel parameter = parameterModel;
        // The switch shows the setting's value (its own listener writes a tap back), the label says on or off in its colour.
        if ((dirtyFlags & 0x7L) != 0) {
            // This runs when the parameter changes, everything is invalidated, or selected
            // changes.
            LiveData<Boolean> selected = parameter == null ? null : parameter.getSelected();
            updateLiveDataRegistration(0, selected);
            // safeUnbox makes a null value false, so the switch shows unchecked until selected
            // holds a value.
            CompoundButtonBindingAdapter.setChecked(toggleSwitch, safeUnbox(selected == null ? null : selected.getValue()));
        }
        // The mask 0xb is 0x1, 0x2 and 0x8 together. For example, a colour change alone (0x10)
        // skips this section.
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<String> statusText = parameter == null ? null : parameter.getStatusText();
            // Registering slot 1 again moves the observation to the current parameter's
            // statusText.
            updateLiveDataRegistration(1, statusText);
            TextViewBindingAdapter.setText(labelText, statusText == null ? null : statusText.getValue());
        }
        // The mask 0x13 is 0x1, 0x2 and 0x10 together, so the colour is reapplied only when the
        // parameter changes, everything is invalidated, or textColor changes.
        if ((dirtyFlags & 0x13L) != 0) {
            ObservableField<Integer> textColor = parameter == null ? null : parameter.getTextColor();
            updateRegistration(2, textColor);
            Integer color = textColor == null ? null : textColor.get();
            // When no colour is available, the label keeps whatever colour it already has instead
            // of being reset.
            if (color != null) {
                labelText.setTextColor(color);
            }
        }
    }
}
