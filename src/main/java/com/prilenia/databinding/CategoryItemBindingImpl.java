/*
 * Binds a category header row (a LinearLayout root, a TextView and an ImageView) to a
 * CategoryHeaderViewModel. Setting the view model, or a change to its isExpanded
 * ObservableBoolean, sets a bit in mDirtyFlags and leads to a rebind. executeBindings then takes
 * and clears those bits and updates only the views whose inputs changed. A click on the root goes
 * through the ClickBinding built in the constructor to onItemClicked, which hands the view model's
 * categoryKey to its clickListener.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CategoryItemBindingImpl extends CategoryItemBinding implements com.prilenia.callbacks2.ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.ImageView mboundView2;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first pass; the
     * constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public CategoryItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 3-slot array from the tagged views: slot 0 the LinearLayout, 1 the
        // TextView, 2 the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: id 0 is the isExpanded ObservableBoolean registered in
        // executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.prilenia.callbacks2.ClickBinding(this, 1);
        // Sets the invalidate-all bit so the first pass attaches the click listener and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 13 is the viewModel variable id; any other id changes nothing and returns false.
        if (13 == variableId) {
            setViewModel((com.prilenia.ui8.adddevice.categories.viewmodels.CategoryHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.prilenia.ui8.adddevice.categories.viewmodels.CategoryHeaderViewModel ViewModel) {
        this.mCategoryItem = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings re-read index and isExpanded and move the observer to
            // the new model's isExpanded.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.databinding.ObservableBoolean ViewModelIsSelected, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean reports on set(); returning
        // true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a change that arrives while
            // views are being updated leaves fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelNameRes = 0;
        androidx.databinding.ObservableBoolean viewModelIsSelected = null;
        boolean viewModelIsSelectedGet = false;
        com.prilenia.ui8.adddevice.categories.viewmodels.CategoryHeaderViewModel viewModel = mCategoryItem;

        // 0x7 covers every flag. Example: if only isExpanded toggled, flags are 0x1; 0x1 & 0x6 is
        // 0, so index is not re-read and the text is left as is.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.isExpanded;
                }
                // Moves the local-id-0 observer onto the current isExpanded, or removes it when
                // null, so a replaced model's field no longer marks this binding dirty.
                updateRegistration(0, viewModelIsSelected);

                if (viewModelIsSelected != null) {
                    // read viewModel.isSelected.get()
                    viewModelIsSelectedGet = viewModelIsSelected.get();
                }
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.nameRes
                    viewModelNameRes = viewModel.index;
                }
        }

        // The listener never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setSelected(viewModelIsSelectedGet);
            this.mboundView2.setSelected(viewModelIsSelectedGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // setText(int) treats viewModelNameRes as a string resource id.
            this.mboundView1.setText(viewModelNameRes);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.listener != null
        boolean viewModelListenerJavaLangObjectNull = false;
        // viewModel.category
        com.prilenia.ui8.adddevice.categories.items.CategoryItem viewModelCategory = null;
        // viewModel.listener
        com.prilenia.support.ResultListener<com.prilenia.ui8.adddevice.categories.items.CategoryItem> viewModelListener = null;
        // viewModel
        com.prilenia.ui8.adddevice.categories.viewmodels.CategoryHeaderViewModel viewModel = mCategoryItem;



        // A null view model or a null clickListener turns the click into a no-op; categoryKey is
        // read at click time, not at bind time.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelListener = viewModel.clickListener;

            viewModelListenerJavaLangObjectNull = (viewModelListener) != (null);
            if (viewModelListenerJavaLangObjectNull) {




                viewModelCategory = viewModel.categoryKey;

                viewModelListener.onReceived(viewModelCategory);
            }
        }
    }
    // callback mappings
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
