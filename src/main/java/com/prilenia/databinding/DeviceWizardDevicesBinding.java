/*
 * Abstract binding for the fragment_device_wizard_devices layout. It exposes a RecyclerView and a
 * FrameLayout and holds an AddDeviceViewModel set through an abstract setter. The static inflate
 * methods build the concrete binding from the layout resource.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public abstract class DeviceWizardDevicesBinding extends ViewDataBinding {
    // variables
    @Nullable
    protected com.prilenia.ui8.adddevice.item.AddDeviceViewModel wizardHandler;

    // Setters
    public abstract void setWizardHandler(@Nullable com.prilenia.ui8.adddevice.item.AddDeviceViewModel WizardHandler);


    /**
     * Uses the process-wide default DataBindingComponent, which may be null if none was set.
     */
    public static DeviceWizardDevicesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }



    @Deprecated
    public static DeviceWizardDevicesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller adds the root view to a
        // container itself.
        return ViewDataBinding.<DeviceWizardDevicesBinding>inflateInternal(inflater, R.layout.fragment_device_wizard_devices, null, false, bindingComponent);
    }
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView devicesList;
    @NonNull
    public final android.widget.FrameLayout container;
    protected DeviceWizardDevicesBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.recyclerview.widget.RecyclerView devicesList
        , @NonNull android.widget.FrameLayout container
        ) {
        super(bindingComponent, root, localFieldCount);
        this.devicesList = devicesList;
        this.container = container;
    }
}
