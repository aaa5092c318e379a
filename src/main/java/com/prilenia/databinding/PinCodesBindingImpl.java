/*
 * Binds the pin code list screen to two variables: a PinCodesViewModel that supplies the list, its
 * ItemBinding and a loading flag, and a PinCodesPresenterContract that receives the add-button
 * click. executeBindings passes the DiffObservableList and ItemBinding to the RecyclerView through
 * BindingRecyclerViewAdapters. It also feeds the list's emptiness to setVisible on the TextView at
 * slot 3 and drives the SwipeRefreshLayout from the loading flag. The flag and the list are
 * observed as local fields 0 and 1, so changes they report set dirty bits and lead to a rebind.
 * The floating action button's click goes through ClickBinding to onItemClicked, which calls
 * onAddClicked on the current presenter.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class PinCodesBindingImpl extends PinCodeListBinding implements com.prilenia.callbacks2.ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView3;
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView4;
    private long mDirtyFlags = -1L;

    public PinCodesBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots, all tagged views; there are no includes or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PinCodesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: id 0 is the loading flag and id 1 is the list. Slots 2 and 1
        // go to the superclass as the RecyclerView and the SwipeRefreshLayout.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.prilenia.callbacks2.ClickBinding(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit and falls inside every mask in executeBindings.
                mDirtyFlags = 0x10L;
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
        // 15 is the presenter and 23 is the filter; any other id returns false.
        if (15 == variableId) {
            setPinCodeModel((com.prilenia.ui8.devices.pinCodes.PinCodesPresenterContract) variable);
        }
        else if (23 == variableId) {
            setPinCodeFilter((com.prilenia.ui8.devices.pinCodes.PinCodesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPinCodeModel(com.prilenia.ui8.devices.pinCodes.PinCodesPresenterContract PinCodeModel) {
        this.mPinCodeModel = PinCodeModel;
        synchronized(this) {
            // The presenter bit 0x4 lies outside the 0x1b mask; no view reads the presenter, which
            // is only read at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setPinCodeFilter(com.prilenia.ui8.devices.pinCodes.PinCodesViewModel PinCodeFilter) {
        this.mPinCodeFilter = PinCodeFilter;
        synchronized(this) {
            // 0x8 is in both the 0x1a and 0x19 masks, so a new filter re-reads the list, the item
            // binding and the loading flag.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePinCodeFilterObservableLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePinCodeFilterPinCodes((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<com.prilenia.ui8.devices.pinCodes.PinCodeViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePinCodeFilterObservableLoading(androidx.databinding.ObservableBoolean PinCodeFilterObservableLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePinCodeFilterPinCodes(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<com.prilenia.ui8.devices.pinCodes.PinCodeViewModel> PinCodeFilterPinCodes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean pinCodeFilterObservableLoadingGet = false;
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList pinCodeFilterPinCodes = null;
        androidx.databinding.ObservableBoolean pinCodeFilterObservableLoading = null;
        com.prilenia.ui8.devices.pinCodes.PinCodesViewModel pinCodeFilter = mPinCodeFilter;
        me.tatarka.bindingcollectionadapter2.ItemBinding pinCodeFilterItemBinding = null;
        boolean pinCodeFilterPinCodesEmpty = false;

        // Example: toggling loading sets 0x1. 0x1 & 0x1a is 0, so the list and adapter are left
        // alone; 0x1 & 0x19 is 0x1, so only the spinner is updated.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x1aL) != 0) {

                if (pinCodeFilter != null) {
                    // read pinCodeFilter.itemBinding
                    pinCodeFilterItemBinding = pinCodeFilter.itemBinding;
                    // read pinCodeFilter.pinCodes
                    pinCodeFilterPinCodes = pinCodeFilter.items;
                }
                // Moves the local-id-1 observer to the current list, or drops it when there is
                // none.
                updateRegistration(1, pinCodeFilterPinCodes);

                // With no filter or no list, the empty flag passed to setVisible stays false.
                if (pinCodeFilterPinCodes != null) {
                    // read pinCodeFilter.pinCodes.empty
                    pinCodeFilterPinCodesEmpty = pinCodeFilterPinCodes.isEmpty();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (pinCodeFilter != null) {
                    // read pinCodeFilter.observableLoading
                    pinCodeFilterObservableLoading = pinCodeFilter.loading;
                }
                // Moves the local-id-0 observer to the current loading flag, or drops it when
                // null.
                updateRegistration(0, pinCodeFilterObservableLoading);

                if (pinCodeFilterObservableLoading != null) {
                    // read pinCodeFilter.observableLoading.get()
                    pinCodeFilterObservableLoadingGet = pinCodeFilterObservableLoading.get();
                }
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {

            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.mboundView3, pinCodeFilterPinCodesEmpty);
            // Runs only when the list, the filter or everything changed, so a loading toggle never
            // resets the adapter.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, pinCodeFilterItemBinding, pinCodeFilterPinCodes, null, null, null, null);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView4.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.prilenia.support.binding.ViewBindingAdapters.setRefreshing(this.refreshLayout, pinCodeFilterObservableLoadingGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // pageModel != null
        boolean pageModelJavaLangObjectNull = false;
        // pageModel
        com.prilenia.ui8.devices.pinCodes.PinCodesPresenterContract pageModel = mPinCodeModel;



        // The presenter is read at click time; a null presenter makes the click do nothing.
        pageModelJavaLangObjectNull = (pageModel) != (null);
        if (pageModelJavaLangObjectNull) {




            pageModel.onAddClicked();
        }
    }
    // callback mappings
    private final android.view.View.OnClickListener mCallback6;
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): pinCodeFilter.observableLoading
        flag 1 (0x2L): pinCodeFilter.pinCodes
        flag 2 (0x4L): pinCodeModel
        flag 3 (0x8L): pinCodeFilter
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
