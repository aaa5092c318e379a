/*
 * Concrete binding for an app-settings layout on top of SwitchRowBinding: it casts the inflated
 * views into the superclass fields and keeps a dirty flag, but binds no data, so each
 * executeBindings pass only clears the flag.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.sections.firmware.update.UpdateFirmwareViewModel;

public class AppSettingsBindingImpl extends SwitchRowBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with IDs
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root
        // layout, so the ids fill slots 1 to 5.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.appSettingsTitleTV, 1);
        sViewsWithIds.put(R.id.appSettingsSwitchTV, 2);
        sViewsWithIds.put(R.id.appSettingsSwitch, 3);
        sViewsWithIds.put(R.id.appSettingsMessageTV, 4);
        sViewsWithIds.put(R.id.closeBtn, 5);
    }

    /**
     * Starts at -1, every bit set, so hasPendingBindings reports true from construction until the
     * first pass; invalidateAll uses bit 0x2.
     */
    private long mDirtyFlags = -1;

    public AppSettingsBindingImpl(final DataBindingComponent bindingComponent,
            final View view) {
        // Six slots are requested: the root plus the five ids in the table above.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        boolean variableSet = true;

        // Only variable id 23 is accepted; any other id returns false so the caller knows it was
        // not handled here.
        if (23 == variableId) {
            setViewModel((UpdateFirmwareViewModel) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    private AppSettingsBindingImpl(final DataBindingComponent bindingComponent,
            final View parentView,
            final Object[] views) {
        // Local field count 0 means no observables are registered, which is why onFieldChange
        // returns false.
        super(bindingComponent, parentView, 0, (TextView) views[4], (Switch) views[3], (TextView) views[2], (TextView) views[1], (Button) views[5], (ConstraintLayout) views[0]);

        // The root's layout tag is cleared and the binding attached to the parent view so it can
        // be looked up from the view later.
        rootLayout.setTag(null);

        setRootTag(parentView);

        // Invalidate all
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        return false;
    }

    public void setViewModel(final UpdateFirmwareViewModel viewModel) {
    }

}
