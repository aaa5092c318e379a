/*
 * Feeds the item list of a CategoryListViewModel into the recycler view through the
 * binding-collection-adapter library. The model arrives through setVariable under the viewModel
 * id. Changes to its items list set bit 0x1. executeBindings registers the list listener again and
 * passes the list and the model's item binding to the recycler adapter setter.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.categories.viewmodels.CategoryListViewModel;

/**
 * Binds fragment_categories.xml: the category list model's items, each in the layout its item
 * binding picks, into the recycler view.
 */
public class CategoriesListBindingImpl extends CategoriesListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        // The three views take slots 1 to 3. Slot 0 is the root LinearLayout, which the
        // constructor reads by position.
        sViewsWithIds.put(R.id.frame, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: categoryModel.items; flag 0x2L: categoryModel; flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CategoriesListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: the root plus three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CategoriesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the items list. The three null arguments leave those view fields of the
        // base class null.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[1], null, null, null, (RecyclerView) bindings[2], (FrameLayout) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone meets the 0x7 mask in executeBindings, so one pass rebuilds the adapter
            // input.
            mDirtyFlags = 0x4L;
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
        // The model arrives under the shared viewModel id and is stored in mCategoryModel. Any
        // other id is refused with false. A value of the wrong type throws ClassCastException.
        if (com.homeautomation.signature.BR.viewModel == variableId) {
            mCategoryModel = (CategoryListViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(com.homeautomation.signature.BR.viewModel);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 on local field 0 marks the list dirty. Other ids are ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryListViewModel categoryModel = mCategoryModel;
        // 0x7 = 0x4 | 0x2 | 0x1, so list changes, a new model or invalidate all each rebuild the
        // adapter input.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableList items = categoryModel == null ? null : categoryModel.items;
            // With a null model this drops the listener on the previous list, so that list no
            // longer triggers rebinds.
            updateRegistration(0, items);
            // A null model gives null for both the item binding and the items. The remaining
            // arguments are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recycler,
                    categoryModel == null ? null : categoryModel.itemBinding, items, null, null, null, null);
        }
    }
}
