/*
 * Binds the controller-types screen, whose root includes a back-title-bar layout as a nested
 * binding, includedHeader, and holds a RecyclerView found by id. The outer binding forwards its
 * full invalidation, pending-binding check and lifecycle owner to the nested one, so the two
 * refresh together. Its only variable, the ControllerTypesViewModel, is passed down as the nested
 * binding's view model; the list gets no binding here.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.register.freemium.connecthub.addcontroller.ControllerTypesViewModel;

/**
 * Binds activity_controller_types.xml to ConnectHubBinding: it holds connectHubViewModel and binds the included layout_back_title_bar along with it.
 */
public class ConnectHubBindingImpl extends ConnectHubBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Root slot 0 includes the title-bar layout, whose binding goes in slot 2. The recycler
        // takes slot 1, giving 3 slots in all.
        sIncludes.setIncludes(0, new String[] {"layout_back_title_bar"}, new int[] {2}, new int[] {R.layout.layout_back_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.controllerTypesRV, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: connectHubViewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConnectHubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ConnectHubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the nested binding for the included layout, cast to SceneItemBinding. There
        // are zero local field slots since nothing observable is watched.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (SceneItemBinding) bindings[2]);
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
        // Invalidating the nested binding as well makes a full refresh redo the title bar, not
        // just this layout.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued in the nested binding counts as pending here, so a caller checking
        // hasPendingBindings also waits on the title bar.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.connectHubViewModel == variableId) {
            setConnectHubViewModel((ControllerTypesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setConnectHubViewModel(@Nullable ControllerTypesViewModel connectHubViewModel) {
        this.mConnectHubViewModel = connectHubViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.connectHubViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so both follow one lifecycle.
        includedHeader.setLifecycleOwner(lifecycleOwner);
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
        ControllerTypesViewModel connectHubViewModel = this.mConnectHubViewModel;
        // Mask 0x3: a new view model (0x1) or a full refresh (0x2) pushes the view model into the
        // title bar.
        if ((dirtyFlags & 0x3L) != 0) {
            // The title bar shows the screen's title and leads back through the view model (a ToolbarHost).
            includedHeader.setViewModel(connectHubViewModel);
        }
        // Runs the nested binding's pending work in this pass, after it has received the view
        // model. It runs even when this binding had no bits set.
        executeBindingsOn(includedHeader);
    }
}
