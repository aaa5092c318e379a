/*
 * Abstract binding exposing a RecyclerView as deviceList, with an InstallPluginViewModel held in a
 * protected field for subclasses and set through an abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceListBinding3 extends ViewDataBinding {

    // Setters
    public abstract void setListViewModel(@Nullable com.prilenia.ui8.adddevice.h.f.installplugin.InstallPluginViewModel ListViewModel);




    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView deviceList;
    // variables
    @Nullable
    protected com.prilenia.ui8.adddevice.h.f.installplugin.InstallPluginViewModel listViewModel;
    /**
     * localFieldCount sizes the observable slots that the concrete subclass registers.
     */
    protected DeviceListBinding3(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.recyclerview.widget.RecyclerView deviceList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.deviceList = deviceList;
    }
}
