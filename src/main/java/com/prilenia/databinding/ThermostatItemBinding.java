/*
 * Binds a device icon layout that declares no variables and no observables. The constructor maps
 * four views, three of them by id, hands them to the parent binding and clears the root tag. A
 * rebind then only clears the pending flag.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public class ThermostatItemBinding extends DeviceIconLayoutBinding {

    /**
     * Only bit 1, set by invalidateAll, is used; the constructor's call replaces the initial -1.
     */
    private long dirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdValues = new SparseIntArray();

    static {
        // These ids fill indices 1 to 3 of the 4-entry views array; the tagged root frame is at
        // index 0.
        viewIdValues.put(R.id.device_iv, 1);
        viewIdValues.put(R.id.thermostat_iv, 2);
        viewIdValues.put(R.id.thermostat_tv, 3);
    }

    public ThermostatItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdValues));
    }

    private ThermostatItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (android.widget.ImageView) views[1], (android.widget.FrameLayout) views[0], (android.widget.ImageView) views[2], (android.widget.TextView) views[3]);

        // initialize views
        this.iconFrame.setTag(null);

        // bind view
        this.setRootTag(root);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {

        // No value is bound, so the pass only clears the flag, which makes hasPendingBindings
        // return false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Every variable id is reported as set, though nothing is stored.
        return true;
    }

}
