/*
 * Fills one discovered-device row from a DeviceItemViewData. setDeviceItem stores the item and
 * sets flag 0x1. executeBindings then writes the item's name, its icon resource and a right-arrow
 * listener that calls performRightArrowClick. A null item blanks the name and icon and removes the
 * listener. Nothing is observed, so the row changes only when setDeviceItem is called again.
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
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.learningmode.discovereddevices.model.DeviceItemViewData;

/**
 * Binds discovered_devices_item.xml to DiscoveredDevicesBinding: it holds deviceItem.
 */
public class DiscoveredDevicesBindingImpl extends DiscoveredDevicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon, name and arrow are found by id into slots 1 to 3; slot 0 is the root.
        sViewsWithIds.put(R.id.deviceIcon, 1);
        sViewsWithIds.put(R.id.deviceName, 2);
        sViewsWithIds.put(R.id.rightArrow, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: deviceItem, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DiscoveredDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DiscoveredDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because no LiveData is observed.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone triggers the single 0x3 test in executeBindings.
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
        // Other variable ids return false and leave the row unchanged.
        if (BR.deviceItem == variableId) {
            setDeviceItem((DeviceItemViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDeviceItem(@Nullable DeviceItemViewData deviceItem) {
        this.deviceItem = deviceItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deviceItem);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock keeps flags raised during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceItemViewData item = deviceItem;
        if ((dirtyFlags & 0x3L) != 0) {
            deviceName.setText(item == null ? null : item.getDeviceName());
            // An icon of 0 counts as no icon and clears the drawable instead of calling
            // setImageResource; e.g. a row that showed item A's icon and is then bound to item B
            // with icon 0 shows no image.
            if (item != null && item.getDeviceIcon() != 0) {
                deviceIcon.setImageResource(item.getDeviceIcon());
            } else {
                deviceIcon.setImageDrawable(null);
            }
            // The arrow opens the device's set-up.
            rightArrow.setOnClickListener(item == null ? null : v -> item.performRightArrowClick());
        }
    }
}
