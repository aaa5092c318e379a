/*
 * Binds a device card layout in one mapBindings pass that fills ten slots: seven are found through
 * viewIds, and the card, its inner layout and the item layout are found by tag. The superclass
 * receives the device control views, and this class keeps the card root and the content layout.
 * There are no variables or observable fields, so the rebind cycle only sets and clears one dirty
 * flag.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.devices.views.DeviceDomeSirenControl;
import com.prilenia.devices.views.DeviceElectricMeterControl;
import com.prilenia.devices.views.DeviceHousePluginControl;
import com.prilenia.devices.views.DeviceThermostatControl;
import com.prilenia.devices.views.DeviceTypeItemLayout;

public class DeviceCardBinding extends DeviceTypeBinding {

    @NonNull
    private final CardView rootCard;

    @NonNull
    private final LinearLayout contentLayout;

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Covers slots 3 to 9 only. Slots 0, 1 and 2 are filled by mapBindings from view tags, which
     * is why exactly those three views have their tags cleared below.
     */
    private static final SparseIntArray viewIds;

    private long dirtyFlags = -1;

    static {

        includedLayouts = null;

        viewIds = new SparseIntArray();

        viewIds.put(R.id.containerLL, 3);

        viewIds.put(R.id.closeIV, 4);

        viewIds.put(R.id.thermostatControl, 5);

        viewIds.put(R.id.plugControl, 6);

        viewIds.put(R.id.deviceHousePluginControl, 7);

        viewIds.put(R.id.domeSirenControl, 8);

        viewIds.put(R.id.dynamicLayout, 9);

    }

    public DeviceCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Ten slots in total: 0 to 2 come from tags and 3 to 9 from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));

    }

    private DeviceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0

                , (ImageView) bindings[4], (LinearLayout) bindings[3], (DeviceHousePluginControl) bindings[7], (DeviceTypeItemLayout) bindings[1], (DeviceDomeSirenControl) bindings[8], (LinearLayout) bindings[9], (DeviceElectricMeterControl) bindings[6], (DeviceThermostatControl) bindings[5]);

        // itemLayout is the superclass field filled from slot 1 by the call above, so it can only
        // be touched after super returns.
        this.itemLayout.setTag(null);

        this.rootCard = (CardView) bindings[0];

        this.rootCard.setTag(null);

        this.contentLayout = (LinearLayout) bindings[2];

        this.contentLayout.setTag(null);

        setRootTag(root);

        // Sets the 0x1 bit and requests a rebind, so hasPendingBindings is true until the first
        // executeBindings.
        this.invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            dirtyFlags = 0x1L;

        }

        requestRebind();

    }

    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    /**
     * Stores nothing and returns true for any id.
     */
    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        return variableSet;

    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    /**
     * Clears the flags and writes nothing to the views.
     */
    @Override

    protected void executeBindings() {

        synchronized (this) {

            this.dirtyFlags = 0;

        }

    }

}
