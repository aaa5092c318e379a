/*
 * Binds a filter view model to a result list and an empty-state text inside a container.
 * executeBindings takes the view model's filtered items and item binding, registers the list for
 * change notifications, and drives the list's and the text's view states from whether the list is
 * empty. A list change sets bit 1, a new view model sets bit 2 and invalidateAll sets bit 4. The
 * single mask 0x7 matches any of these, so every pass rebuilds all three view updates.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.adddevice.item.AddDeviceItem;
import com.prilenia.ui8.adddevice.browse.DeviceFilter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class DevicesResultBindingImpl extends SearchDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    private final ConstraintLayout rootLayout;

    public DevicesResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 3, the container, comes from the id map. The list at 1 and the empty text at 2 are
        // located by tag, and their tags are cleared in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private DevicesResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observable field, the filtered list, at local id 0.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[3], (RecyclerView) bindings[1],
                (TextView) bindings[2]);
        dirtyFlags = -1;
        deviceList.setTag(null);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0X4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the filtered-items list registered in executeBindings.
                return onChangeResults((ObservableList)object, fieldId);
        }
        return false;
    }

    private boolean onChangeResults(ObservableList<AddDeviceItem> results, int fieldId) {
        // Field id 0 is the whole-list change notification. Any change to the list's contents
        // marks it dirty and schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long l = 0;
        synchronized(this) {
            l = dirtyFlags;
            dirtyFlags = 0;
        }

        ObservableList<AddDeviceItem> list = null;
        boolean isEmpty = false;
        ItemBinding<AddDeviceItem> itemBinding = null;
        boolean flag_3 = false;
        DeviceFilter vm = this.viewModel;
        if ((0x7L & l) != 0L) {
            if (vm != null) {
                list = vm.filteredItems;
                itemBinding = vm.itemBinding;
            }
            // Re-registering on each pass moves the listener to the current view model's list, and
            // that list may differ after setViewModel.
            updateRegistration(0, list);
            if (list != null) {
                // With a null view model the list is null and isEmpty stays false. The list state
                // then gets true and the empty text gets false, as for a non-empty list.
                isEmpty = list.isEmpty();
            }
            // XOR with true negates the value. Example: an empty list gives isEmpty true and
            // flag_3 false, so the list and the empty text get opposite states.
            flag_3 = isEmpty ^ true;
        }

        if ((0x7L & l) != 0L) {
            ViewBindingAdapters.setViewState(deviceList, flag_3);
            // The adapter gets the same list whose emptiness set the states above, so the views
            // stay in step. The trailing arguments are passed as null.
            BindingRecyclerViewAdapters.setAdapter(deviceList, itemBinding, list, null, null, null, null);
            ViewBindingAdapters.setViewState(emptyText, isEmpty);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean flag = true;
        // 23 is this layout's view model variable id, and any other id returns false.
        if (23 == variableId) {
            setViewModel((DeviceFilter)value);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void setViewModel(DeviceFilter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        // Listeners on this binding hear of the change to property 23 before the rebind is
        // requested.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    //****************************************************************
    //*                      STATIC DATA
    //****************************************************************
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Only the container is found by view id. The other views are located by tag.
        viewsWithIds.put(R.id.devices_result_container, 3);
    }

}
