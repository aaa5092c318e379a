/*
 * Shows one KitButtonItem on the step button: its title, its enabled flag, and a click that hands
 * the item's button value to the item's listener. The enabled observable is registered as local
 * field 0, so its change sets bit 0x4 through onFieldChange, while setViewModel sets 0x1.
 * executeBindings rebinds the text, enabled state and listener together whenever any of the three
 * bits is set.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.stepitems.KitButtonItem;

/**
 * Binds item_add_device_item_button.xml: the button's title and enabled state, and a tap hands the kit button to the item's listener.
 */
public class ItemAddDeviceItemButtonBindingImpl extends ItemAddDeviceItemButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: an observed field of viewModel.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemAddDeviceItemButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemAddDeviceItemButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // The wizard's button bindings set each KitButtonItem under variable id 13.
        if (13 == variableId) {
            setViewModel((KitButtonItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable KitButtonItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under the same id 13 that setVariable accepts.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any local field id sets 0x4 and returns true; with one registered field there is
            // only one source.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KitButtonItem viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // Registering null when the view model is cleared stops updates from the previous
            // item's enabled flag.
            updateRegistration(0, viewModel == null ? null : viewModel.enabled);
            button.setText(viewModel == null ? null : viewModel.title);
            // With no view model the button stays enabled, with no text and no listener; for
            // example, setViewModel(null) followed by a rebind gives an enabled, empty button that
            // does nothing on tap.
            button.setEnabled(viewModel == null || viewModel.enabled.get());
            // The null checks on the item and its listener run at bind time; the lambda reads the
            // item's listener and button again when tapped.
            button.setOnClickListener(viewModel == null || viewModel.listener == null ? null : view -> viewModel.listener.onReceived(viewModel.button));
        }
    }
}
