/*
 * Keeps the checkbox group's list visible only while the parameter's items LiveData holds a
 * non-empty list. Setting the parameter, or invalidating, raises a dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits under the lock. It re-registers the items
 * LiveData as local field 0, so later changes to it arrive through onFieldChange, and it sets
 * itemsRV's visibility.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.zwavesettings.parametercheckboxgroup.ParameterCheckBoxItemViewData;
import com.prilenia.ui8.zwavesettings.parametercheckboxgroup.ParameterCheckBoxListViewModel;

import java.util.List;

/**
 * Binds parameter_checkbox_group_view.xml: the options list (itemsRV, whose adapter the view sets and
 * fills) is shown while the parameter has options (its items).
 */
public class ParameterCheckboxGroupViewBindingImpl extends ParameterCheckboxGroupViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array that mapBindings fills is itemsRV; slot 0 is the root
        // layout.
        sViewsWithIds.put(R.id.itemsRV, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: parameter.items, flag 0x2L: parameter, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ParameterCheckboxGroupViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views, the root and itemsRV, and hands the array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ParameterCheckboxGroupViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the items LiveData, watched under id 0.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the all flag so that the first executeBindings draws the view even before any
        // parameter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, because 0x7 in executeBindings
            // already covers this bit along with the others.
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
            setParameter((ParameterCheckBoxListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setParameter(@Nullable ParameterCheckBoxListViewModel parameter) {
        this.mParameter = parameter;
        synchronized (this) {
            // Bit 0x2 makes executeBindings read items again from the new parameter. A null
            // parameter hides the list.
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
        // Only a whole-value change of local field 0 counts. Returning true lets the base class
        // schedule a rebind.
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
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared inside the lock, so changes that arrive while the
            // bindings run set fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        ParameterCheckBoxListViewModel parameter = mParameter;
        // 0x7 covers all three bits, so a change to the parameter, a change to its items, or a
        // full invalidation all rerun the same block.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<List<ParameterCheckBoxItemViewData>> items = parameter != null ? parameter.getItems() : null;
            // Moves the observer to the current LiveData and drops the one from any earlier
            // parameter. With null it only unregisters.
            updateLiveDataRegistration(0, items);
            List<ParameterCheckBoxItemViewData> itemsValue = items != null ? items.getValue() : null;
            // A null list and an empty list both hide the list. For example, a parameter with zero
            // items shows nothing, and one with one item shows it.
            ViewBindingAdapters.setVisible(itemsRV, itemsValue != null && !itemsValue.isEmpty());
        }
    }
}
