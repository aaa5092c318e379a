/*
 * Binds a screen made of a LinearLayout holding an included back title bar and a ListView that is
 * passed to the base class. It binds no values of its own: both variable setters store nothing, no
 * observables are registered, and executeBindings only clears the flags and runs the title bar's
 * bindings. Invalidation, pending checks and the lifecycle owner are all forwarded to the included
 * bar.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.homeautomation.signature.R;
import com.prilenia.devices.activities.blindsSettings.favoritePosition.FavoritePositionHandlers;
import com.prilenia.devices.activities.blindsSettings.favoritePosition.FavoritePositionPresenter;

public class ListViewBindingImpl extends BlindsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits under the root and takes bindings slot 1; the list view, which has only
        // an id, takes slot 2.
        sIncludes.setIncludes(0, new String[]{"back_title_bar"}, new int[]{1}, new int[]{R.layout.back_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listView, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final com.prilenia.databinding.TextItemBinding mIncludedTitleBar;

    public ListViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ListView) bindings[2]
            );
        this.mIncludedTitleBar = (com.prilenia.databinding.TextItemBinding) bindings[1];
        // Marks this binding as the bar's container, so the bar's rebind requests are routed
        // through this binding.
        setContainedBinding(this.mIncludedTitleBar);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 only marks work as pending; executeBindings tests no bits.
                mDirtyFlags = 0x4L;
        }
        mIncludedTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mIncludedTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Both ids return true although the setters below keep nothing, so callers see the
        // variable as accepted.
        if (15 == variableId) {
            setBlindsListHandler((FavoritePositionPresenter) variable);
        }
        else if (23 == variableId) {
            setBlindsListViewModel((FavoritePositionHandlers) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The value is dropped and no rebind is requested, so it has no effect on the views.
     */
    @Override
    public void setBlindsListHandler(@Nullable FavoritePositionPresenter BlindsListHandler) {
    }

    @Override
    public void setBlindsListViewModel(@Nullable FavoritePositionHandlers BlindsListViewModel) {
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mIncludedTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags without reading them ends the pending state; the list view's
            // contents are not set here.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.mIncludedTitleBar);
    }
}
