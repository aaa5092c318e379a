/*
 * Binds one nullable AddDeviceItem to three TextViews under a LinearLayout: the name goes to the
 * title, the ip to the subtitle and the mac to the detail. Setting the item or calling
 * invalidateAll sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the lock, and if either bit was set it rewrites all three texts. The
 * public constructor builds the view array with mapBindings, and the private one unpacks it by
 * index.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DeviceDetailsBinding extends BaseDeviceDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView detailText;

    public DeviceDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 slots, indices 0 to 3, matching the casts in the private
        // constructor; no included layouts and no id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private DeviceDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's binding tag is cleared once the view is captured, and setRootTag then links
        // the root view to this binding.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.detailText = (TextView) bindings[3];
        this.detailText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone means a full refresh, and it overwrites
                // the all-ones value left by the field initializer.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the only accepted variable id; any other id returns false so the caller knows
        // nothing was applied, and a value of the wrong type fails the cast.
        if (23 == variableId) {
            setDeviceItem((com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.AddDeviceItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

public void setDeviceItem(@Nullable com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.AddDeviceItem DeviceItem) {
        this.mDeviceItem = DeviceItem;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; the lock pairs with the read-and-clear in
            // executeBindings, so a bit set during a rebind is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.AddDeviceItem deviceItem = mDeviceItem;
        java.lang.String deviceItemStagingIp = null;
        // Mask 0x3 covers bit 0x1 from setDeviceItem and bit 0x2 from invalidateAll; with flags 0
        // no view is touched.
        long deviceItemFlags = dirtyFlags & 0x3L;
        java.lang.String deviceItemCategory;
        java.lang.String deviceItemDetails;

        if (deviceItemFlags != 0 && deviceItem != null) {
                // read deviceItem.mac
                deviceItemDetails = deviceItem.mac;
                // read deviceItem.ip
                deviceItemCategory = deviceItem.ip;
                // read deviceItem.name
                deviceItemStagingIp = deviceItem.name;
        } else {
                // A null item blanks all three texts, since deviceItemStagingIp already starts as
                // null.
                deviceItemCategory = null;
                deviceItemDetails = null;
        }
        if (deviceItemFlags != 0) {
                TextViewBindingAdapter.setText(this.titleText, deviceItemStagingIp);
                TextViewBindingAdapter.setText(this.subtitleText, deviceItemCategory);
                TextViewBindingAdapter.setText(this.detailText, deviceItemDetails);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
