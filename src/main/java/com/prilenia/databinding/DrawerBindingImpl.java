/*
 * Binds a layout whose root is a DrawerLayout holding a LinearLayout that includes a title bar,
 * with no variables of its own. Invalidation, pending checks, lifecycle owner and binding passes
 * are all passed on to the included binding, navigationView, so it is refreshed together with this
 * layout.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.R;

/**
 * Binds select_dashboard_activity.xml to DrawerBinding: the drawer and the included title_bar, bound along with it.
 */
public class DrawerBindingImpl extends DrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits in slot 2, the inner LinearLayout rather than the root, and its binding
        // takes slot 1.
        sIncludes.setIncludes(2, new String[] {"drawer_title_bar"}, new int[] {1}, new int[] {R.layout.drawer_title_bar});
    }

    @NonNull
    private final LinearLayout mboundView2;

    /**
     * flag 0x1L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No views are looked up by id; all three slots are found through tags and the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private DrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself is the DrawerLayout in slot 0, so its tag is cleared along with the
        // inner LinearLayout's.
        super(bindingComponent, root, 0, (DrawerLayout) bindings[0], (TitleBarBinding) bindings[1]);
        this.drawerLayout.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // A full invalidate reaches the included binding too.
        navigationView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this layout or navigationView still has bindings to run.
        return navigationView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner so the LiveData it observes follows
        // this screen's lifecycle.
        navigationView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Executes navigationView's pending bindings in this pass; this layout has none of its
        // own.
        executeBindingsOn(navigationView);
    }
}
