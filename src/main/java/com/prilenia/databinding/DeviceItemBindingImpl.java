/*
 * Binds a device tile layout: a details item at the root, a frame container, and name, battery,
 * thermostat, repeater, video-link and delete views. It holds no variables and observes no fields.
 * The constructor maps nine views, clears the tags on the two views found by tag, and schedules a
 * pass. That pass only clears dirtyFlags, so the views keep whatever the surrounding code sets on
 * them.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.base.views.RegularTextView;
import com.prilenia.devices.views.DeviceBatteryRegularTextView;
import com.prilenia.devices.views.PluginDetailsItem;

public class DeviceItemBindingImpl extends DeviceTileBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Slots 2 to 8 are found by view id. Slot 0, the root, and slot 1, the container, are
        // absent, so mapBindings finds them by their binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.deviceThermostatIcon, 2);
        viewsWithIds.put(R.id.deviceImageView, 3);
        viewsWithIds.put(R.id.deviceNameTextView, 4);
        viewsWithIds.put(R.id.batteryTextView, 5);
        viewsWithIds.put(R.id.repeaterImageView, 6);
        viewsWithIds.put(R.id.linkToVideoImageView, 7);
        viewsWithIds.put(R.id.deleteDeviceImageView, 8);
    }

    private long dirtyFlags;
    private final PluginDetailsItem deviceDetailsItem;

    public DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 9 is the array size, which is one slot for the root plus the container plus the
        // seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, so each slot must be cast to the type
        // that position expects.
        super(bindingComponent, root, 0, (DeviceBatteryRegularTextView) bindings[5], (ImageView) bindings[8],
                (ImageView) bindings[3], ((FrameLayout) bindings[1]), ((RegularTextView) bindings[4]),
                (View) bindings[2], (ImageView) bindings[7], (ImageView) bindings[6]);
        dirtyFlags = -1;
        // Clears the binding tag that located the container, so the tag is free for other use.
        container.setTag(null);
        deviceDetailsItem = (PluginDetailsItem)bindings[0];
        deviceDetailsItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit only marks a pass as pending. executeBindings has no per-view masks
            // to test.
            dirtyFlags = 0X1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any id, so setVariable never signals an unknown variable.
        return true;
    }

}
