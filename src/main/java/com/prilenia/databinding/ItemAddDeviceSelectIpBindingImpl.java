/*
 * Fills a device row from an AddDeviceItem: name, ip and mac go into the three text views, and a
 * tap on the root row calls the item's onClick. The item's values are read as plain fields, not
 * observables. So the row is refreshed only when setViewModel or invalidateAll marks it dirty and
 * executeBindings then runs. Nothing is registered, so onFieldChange always reports no change.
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
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.AddDeviceItem;

/**
 * Binds item_add_device_select_ip.xml: the device's name, IP and MAC lines, and a tap to the item's onClick.
 */
public class ItemAddDeviceSelectIpBindingImpl extends ItemAddDeviceSelectIpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 3 of the mapped array hold name, ip and mac, and index 0 is the root,
        // giving the 4 slots asked of mapBindings.
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.ip, 2);
        sViewsWithIds.put(R.id.mac, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemAddDeviceSelectIpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAddDeviceSelectIpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable is ever registered, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 passes the 0x3 mask in executeBindings, so a full pass writes all three texts
            // and the click listener.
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
        // IpListViewModel's item binding sets each row under variable id 13.
        if (13 == variableId) {
            setViewModel((AddDeviceItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AddDeviceItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under id 13, the same id setVariable accepts, so listeners on this binding
        // learn that its view model changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddDeviceItem viewModel = mViewModel;
        // A new view model (0x1) or a full invalidation (0x2) rewrites every view; there is no
        // finer-grained state to track.
        if ((dirtyFlags & 0x3L) != 0) {
            name.setText(viewModel == null ? null : viewModel.name);
            ip.setText(viewModel == null ? null : viewModel.ip);
            mac.setText(viewModel == null ? null : viewModel.mac);
            // A null item clears the listener. Otherwise the lambda keeps the item read on this
            // pass, so a tap after a later setViewModel, but before the next pass, still reaches
            // the earlier item.
            mboundView0.setOnClickListener(viewModel == null ? null : view -> viewModel.onClick());
        }
    }
}
