/*
 * Binds a nullable AddDeviceItem to three TextViews, showing its name, ip and mac, and routes
 * clicks on the root layout to the item's onClick. Setters and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings reads and clears the bits under the lock, then
 * updates only the views those bits cover. The click listener is a ClickBinding that calls back
 * into onItemClicked with source id 1 and reads the item current at click time.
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

import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.ControllerReportedIp;

public class DeviceInfoBinding extends BaseDeviceInfoBinding implements com.prilenia.callbacks2.ClickBinding.ClickCallback {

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

    @NonNull
    private final android.view.View.OnClickListener clickListener;

    public DeviceInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots, indices 0 to 3, unpacked by the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private DeviceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.detailText = (TextView) bindings[3];
        this.detailText.setTag(null);

        setRootTag(root);
        // listeners
        this.clickListener = new com.prilenia.callbacks2.ClickBinding(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set; that bit both redraws the texts and reattaches the click
                // listener, and it replaces the all-ones value left by the field initializer.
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
        // Only id 13 is accepted; other ids return false and leave the binding unchanged, and a
        // value of another type fails the cast.
        if (13 == variableId) {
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
            // Bit 0x1 marks only the texts as stale; the click listener needs no refresh because
            // onItemClicked reads mDeviceItem when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
        // Mask 0x3 means the texts are rewritten for a new item (0x1) or a full invalidate (0x2);
        // with neither set they are left alone.
        long deviceItemFlags = dirtyFlags & 0x3L;
        java.lang.String deviceItemCategory;
        java.lang.String deviceItemDetails;

        if (deviceItemFlags != 0 && deviceItem != null) {
                // read deviceItem.name
                deviceItemStagingIp = deviceItem.name;
                // read deviceItem.ip
                deviceItemCategory = deviceItem.ip;
                // read deviceItem.mac
                deviceItemDetails = deviceItem.mac;
        } else {
                // With a null item all three texts are cleared, the title through
                // deviceItemStagingIp's initial null.
                deviceItemDetails = null;
                deviceItemCategory = null;
        }
        // Only a full invalidate attaches the listener; a plain setDeviceItem leaves the listener
        // already in place.
        if ((dirtyFlags & 0x2L) != 0) {
                this.rootLayout.setOnClickListener(clickListener);
        }
        if (deviceItemFlags != 0) {
                TextViewBindingAdapter.setText(this.titleText, deviceItemStagingIp);
                TextViewBindingAdapter.setText(this.subtitleText, deviceItemCategory);
                TextViewBindingAdapter.setText(this.detailText, deviceItemDetails);
        }
    }
    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.AddDeviceItem deviceItem = mDeviceItem;
        // deviceItem != null
        boolean deviceItemNotNull = (deviceItem) != (null);
        // With no item set a click does nothing; sourceId is not checked because the only listener
        // here uses id 1.
        if (deviceItemNotNull) {
            deviceItem.onClick();
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId, boolean unused) {
        return false;
    }
}
