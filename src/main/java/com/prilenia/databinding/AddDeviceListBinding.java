/*
 * Binds a list screen, a SwipeRefreshLayout and a RecyclerView, to an IpListViewModel. The refresh
 * state follows the view model's loading ObservableBoolean. The RecyclerView gets its adapter from
 * the view model's itemBinding and its adapter list. setViewModel and the observer callbacks only
 * set bits in dirtyFlags and request a rebind; executeBindings takes and clears the bits and
 * updates the views they select. Bit 0x1 means loading changed, 0x2 list changed, 0x4 a new view
 * model, and 0x8 a full invalidate.
 */
package com.prilenia.databinding;

import androidx.databinding.ObservableBoolean;

public class AddDeviceListBinding extends AddDeviceListBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x8.
     */
    private long dirtyFlags = -1L;

    private final android.widget.LinearLayout constraintLayout;

    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    public AddDeviceListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {

        // The array of 3 views is indexed as the constructor reads it: 0 is the root LinearLayout,
        // 1 the SwipeRefreshLayout handed to the base class, 2 the RecyclerView.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AddDeviceListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {

        // The base class gets the SwipeRefreshLayout and 2 observable slots, matching local field
        // ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
        this.constraintLayout = (android.widget.LinearLayout) bindings[0];

        this.constraintLayout.setTag(null);

        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];

        this.recyclerView.setTag(null);

        // swipeRefreshLayout is not declared in this class; it is the inherited field that refers
        // to the view passed to the base constructor above.
        this.swipeRefreshLayout.setTag(null);

        setRootTag(root);

        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x8 alone selects every branch of executeBindings, because both
            // masks 0xd and 0xe contain it.
            dirtyFlags = 0x8L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false.
        if (23 == variableId) {
            setViewModel((com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.IpListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.IpListViewModel viewModel) {

        this.viewModel = viewModel;

        synchronized (this) {
            // 0x4 makes both the loading branch and the list branch re-read from the new view
            // model.
            dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(23);

        super.requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Slot 0 is the loading flag and slot 1 the list, as registered in executeBindings; true
        // means a rebind is needed.
        switch (localFieldId) {

            case 0:

                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);

            case 1:

                return onChangeItems((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.AddDeviceItem>) object, fieldId);
        }

        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.AddDeviceItem> Items, int fieldId) {

        // fieldId 0 reports a change to the list observable as a whole; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }

            return true;
        }

        return false;
    }

    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {
            // Taken and cleared under the lock, so a change that arrives during the update sets
            // new bits and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean viewModelLoading = false;

        ObservableBoolean viewModelLoadingbooleanviewCom = null;

        me.tatarka.bindingcollectionadapter2.ItemBinding<com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.AddDeviceItem> viewModelItemsitemBinding = null;

        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.AddDeviceItem> viewModelItemsObservableItemsviewCom = null;

        com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.IpListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: a loading change gives dirtyFlags 0x1; 0x1 & 0xd is nonzero so this branch
            // runs, but 0x1 & 0xe is 0 so the adapter is not set again.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoadingbooleanviewCom = viewModel.loading;
                }

                // Points slot 0 at the current loading observable; with no view model, null is
                // registered and viewModelLoading stays false.
                updateRegistration(0, viewModelLoadingbooleanviewCom);

                if (viewModelLoadingbooleanviewCom != null) {
                    // read viewModel.loading.get()
                    viewModelLoading = viewModelLoadingbooleanviewCom.get();
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemsitemBinding = viewModel.itemBinding;
                    // read viewModel.adapter
                    viewModelItemsObservableItemsviewCom = viewModel.adapter;
                }

                // Only the list is observed, in slot 1; itemBinding is read alongside it but has
                // no observer of its own.
                updateRegistration(1, viewModelItemsObservableItemsviewCom);
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {

            // Runs for a list change, a new view model or a full invalidate; with no view model,
            // both itemBinding and the list are null here.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView
                    , viewModelItemsitemBinding
                    , viewModelItemsObservableItemsviewCom
                    , null, null, null, null);
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for a loading change, a new view model or a full invalidate, as selected by
            // mask 0xd.
            com.prilenia.support.binding.ViewBindingAdapters.setRefreshing(this.swipeRefreshLayout, viewModelLoading);
        }
    }
}
