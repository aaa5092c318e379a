/*
 * Concrete binding for a layout with a root LinearLayout and a RecyclerView that binds no
 * variables, so its only state is a dirty flag marking a pending rebind. The constructor resolves
 * both views once through mapBindings, then invalidateAll requests the first rebind, which only
 * clears the flag.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;

public class RecyclerListBinding extends ViewDataBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding reports pending work before its first executeBindings; any
     * nonzero value means a rebind is pending.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the RecyclerView's id to slot 1 of the array mapBindings fills; slot 0 is the root
        // layout.
        RecyclerListBinding.sViewsWithIds.put(R.id.recyclerView, 1);
    }
    
    @Override
    protected void executeBindings() {
        // Every read and write of dirtyFlags is synchronized on this binding, here and in the two
        // methods below.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
    
    private RecyclerListBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (RecyclerView)array[1]);
        this.rootLayout = (LinearLayout)array[0];
        // The root's layout tag is cleared, then setRootTag marks the root view with this binding
        // so the binding can be found from the view.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public RecyclerListBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // The count 2 sizes the view array: one slot for the root and one for the RecyclerView.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, RecyclerListBinding.sIncludes, RecyclerListBinding.sViewsWithIds));
    }
}
