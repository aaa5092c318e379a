/*
 * Binds a layout holding a drawer and an included title bar, with no variables of its own. Each
 * call that matters (invalidateAll, hasPendingBindings, executeBindings) is forwarded to the
 * included binding, contentBinding, so the title bar stays in step with this layout.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import com.homeautomation.signature.R;

/**
 * Binds zwave_network_settings_activity.xml: the drawer and the title bar it includes.
 */
public class DrawerBinding3Impl extends DrawerBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // drawer_title_bar is included in the root, slot 0, and its binding takes slot 2.
        sIncludes.setIncludes(0, new String[]{"drawer_title_bar"}, new int[]{2}, new int[]{R.layout.drawer_title_bar});
        sViewsWithIds = new SparseIntArray();
        // The drawer is looked up by its id and stored in slot 1.
        sViewsWithIds.put(R.id.drawer_layout, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DrawerBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 2: the root LinearLayout, the DrawerLayout and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DrawerBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DrawerLayout) bindings[1], (TitleBarBinding) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The included binding is invalidated too, so a full rebind refreshes the title bar as
        // well.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Falls back to the included binding, so a pending change in the title bar still counts.
        return contentBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables, any id is refused and false tells the caller nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is no own binding to apply, so the flags are only reset.
            mDirtyFlags = 0;
        }
        // Binds contentBinding as part of this pass.
        executeBindingsOn(contentBinding);
    }
}
