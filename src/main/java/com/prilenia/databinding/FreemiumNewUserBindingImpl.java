/*
 * Hands a NewAccountViewModel handler to the included panel binding and binds nothing else itself.
 * setHandler sets bit 0x1 and requests a rebind; executeBindings then passes the handler to the
 * panel and runs the panel's own pending bindings. Invalidation, the pending check and the
 * lifecycle owner are all forwarded to the panel, so the two bindings refresh together. No
 * observable fields are watched here.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.register.freemium.newuser.NewAccountViewModel;

/**
 * Binds activity_new_account_data_management.xml to FreemiumNewUserBinding: it holds handler and binds the included layout_back_title_bar along with it.
 */
public class FreemiumNewUserBindingImpl extends FreemiumNewUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits in the root layout (index 0) and its binding lands in slot 2 of the
        // three-slot bindings array; slot 1 is appFrame from sViewsWithIds.
        sIncludes.setIncludes(0, new String[] {"layout_back_title_bar"}, new int[] {2}, new int[] {R.layout.layout_back_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appFrame, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: handler, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FreemiumNewUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FreemiumNewUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (SceneItemBinding) bindings[2]);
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
        // The panel is invalidated too, so a full refresh here also refreshes every view of the
        // included layout.
        panel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the panel counts as pending here, since the panel is executed from this
        // binding's executeBindings.
        if (panel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.handler == variableId) {
            setHandler((NewAccountViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable NewAccountViewModel handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        panel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares zero local fields, so nothing is registered and no change is
        // ever recorded.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title bar shows the handler's title and its back goes to the handler.
            panel.setViewModel(handler);
        }
        // Runs outside the flag check so the panel's own changes are applied even when the handler
        // is unchanged.
        executeBindingsOn(panel);
    }
}
