/*
 * Binds a PIN device screen. A RecyclerView shows PinDeviceItemViewModel rows, a LinearLayout is
 * shown from the view model's loading flag, and a TextView is shown when the items list is empty.
 * Two buttons send their clicks to the presenter. setPresenter, setViewModel and the observer
 * callbacks only set bits in dirtyFlags and request a rebind; executeBindings takes the bits and
 * updates the views they select. Bit 0x1 means loading changed, 0x2 items changed, 0x4 presenter
 * set, 0x8 view model set, and 0x10 a full invalidate. Both buttons share onItemClicked, which
 * dispatches on the source id given to each ClickBinding.
 */
package com.prilenia.databinding;

import androidx.databinding.ObservableBoolean;

public class PinDevicesBinding2 extends PinDevicesBindingBase implements com.prilenia.callbacks2.ClickBinding.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Puts the view with the linearLayout id at slot 6 of the bindings array, which the
        // constructor passes to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.homeautomation.signature.R.id.linearLayout, 6);
    }

    /**
     * All bits set until invalidateAll in the constructor replaces the value with 0x10.
     */
    private long dirtyFlags = -1L;

    private final android.widget.FrameLayout constraintLayout;

    private final android.widget.LinearLayout linearLayout;

    private final android.widget.Button secondButton;

    private final android.widget.TextView textView;

    private final android.widget.Button button2;

    private final android.view.View.OnClickListener mCallback4;

    private final android.view.View.OnClickListener mCallback5;

    public PinDevicesBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {

        // 7 slots: 0 is the FrameLayout root, 1 the RecyclerView, 2 and 4 the buttons, 3 the
        // LinearLayout driven by loading, 5 the empty-list TextView, and 6 the id-mapped
        // LinearLayout.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PinDevicesBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {

        // 2 observable slots for the base class, matching local field ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.constraintLayout = (android.widget.FrameLayout) bindings[0];

        this.constraintLayout.setTag(null);

        this.button2 = (android.widget.Button) bindings[2];

        this.button2.setTag(null);

        this.linearLayout = (android.widget.LinearLayout) bindings[3];

        this.linearLayout.setTag(null);

        this.secondButton = (android.widget.Button) bindings[4];

        this.secondButton.setTag(null);

        this.textView = (android.widget.TextView) bindings[5];

        this.textView.setTag(null);

        this.recyclerView.setTag(null);

        setRootTag(root);

        // listeners

        mCallback4 = new com.prilenia.callbacks2.ClickBinding(this, 1);

        // Source id 2 routes secondButton clicks to the second case of onItemClicked; mCallback4
        // uses id 1 for button2.
        mCallback5 = new com.prilenia.callbacks2.ClickBinding(this, 2);

        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With 0x10 alone every branch runs, since masks 0x19, 0x1a and 0x10 all contain it.
            dirtyFlags = 0x10L;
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
        // Variable 15 sets the presenter and 23 the view model; other ids return false.
        if (15 == variableId) {
            setPresenter((com.prilenia.ui8.pincodemanagement.pindevices.PinDevicesPresenterContract) variable);
        } else if (23 == variableId) {
            setViewModel((com.prilenia.ui8.pincodemanagement.pindevices.PinDevicesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(com.prilenia.ui8.pincodemanagement.pindevices.PinDevicesPresenterContract navigator) {

        this.navigator = navigator;

        synchronized (this) {
            // 0x4 is in no mask of executeBindings, so setting a presenter updates no view; the
            // click handlers read navigator at click time instead.
            dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(15);

        super.requestRebind();
    }

    @Override
    public void setViewModel(com.prilenia.ui8.pincodemanagement.pindevices.PinDevicesViewModel viewModel) {

        this.viewModel = viewModel;

        synchronized (this) {
            // 0x8 is in both 0x19 and 0x1a, so both the loading branch and the items branch
            // re-read from the new view model.
            dirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(23);

        super.requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Slot 0 is the loading observable and slot 1 the items list, as registered in
        // executeBindings.
        switch (localFieldId) {

            case 0:

                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);

            case 1:

                return onChangeItems((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<com.prilenia.ui8.pincodemanagement.pindevices.PinDeviceItemViewModel>) object, fieldId);
        }

        return false;
    }

    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {

        // Only fieldId 0, a change of the whole value, sets bit 0x1 and returns true.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<com.prilenia.ui8.pincodemanagement.pindevices.PinDeviceItemViewModel> Items, int fieldId) {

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
            // Taking and clearing under the lock lets changes that arrive mid-update set fresh
            // bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean viewModelItems = false;

        boolean viewModelEnabled = false;

        ObservableBoolean viewModelEnabledbooleanviewCom = null;

        me.tatarka.bindingcollectionadapter2.ItemBinding<com.prilenia.ui8.pincodemanagement.pindevices.PinDeviceItemViewModel> viewModelItemsitemBinding = null;

        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<com.prilenia.ui8.pincodemanagement.pindevices.PinDeviceItemViewModel> viewModelItemsObservableItemsviewCom = null;
        
        com.prilenia.ui8.pincodemanagement.pindevices.PinDevicesViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x1bL) != 0) {

            // Example: an items change gives 0x2; 0x2 & 0x19 is 0, so this branch is skipped,
            // while 0x2 & 0x1a is 2 and the items branch runs.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelEnabledbooleanviewCom = viewModel.loading;
                }

                // With no view model, null is registered and viewModelEnabled stays false.
                updateRegistration(0, viewModelEnabledbooleanviewCom);

                if (viewModelEnabledbooleanviewCom != null) {
                    // read viewModel.loading.get()
                    viewModelEnabled = viewModelEnabledbooleanviewCom.get();
                }
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemsitemBinding = viewModel.itemBinding;
                    // read viewModel.items
                    viewModelItemsObservableItemsviewCom = viewModel.items;
                }

                updateRegistration(1, viewModelItemsObservableItemsviewCom);

                // With no list, viewModelItems stays false, so the empty-list TextView gets the
                // same value it would get for a non-empty list.
                if (viewModelItemsObservableItemsviewCom != null) {
                    // read viewModel.items.isEmpty()
                    viewModelItems = viewModelItemsObservableItemsviewCom.isEmpty();
                }
            }
        }

        // Both listeners are fixed objects built in the constructor, so they are attached only on
        // a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button2.setOnClickListener(this.mCallback4);

            this.secondButton.setOnClickListener(this.mCallback5);
        }

        if ((dirtyFlags & 0x19L) != 0) {

            // linearLayout's visibility follows viewModel.loading as read above.
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.linearLayout, viewModelEnabled);

        }

        if ((dirtyFlags & 0x1aL) != 0) {

            // The TextView gets the isEmpty result, and the same list and itemBinding feed the
            // RecyclerView adapter below.
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.textView, viewModelItems);

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(
                    this.recyclerView
                    , viewModelItemsitemBinding
                    , viewModelItemsObservableItemsviewCom
                    , null, null, null, null);
        }
    }

    @Override

    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {

        final boolean hasNotNullField;

        final boolean hasNotNullField2;

        // sourceId is the id given to each ClickBinding: 1 for button2, 2 for secondButton; any
        // other id does nothing.
        switch (sourceId) {

            case 1: {
                // Read at click time, so a presenter set after the last rebind is still used; with
                // none set, the click is dropped.
                hasNotNullField = (this.navigator) != null;

                if (hasNotNullField) {
                    // navigator.onPrimaryActionClicked()

                    this.navigator.saveChanges();

                }
                break;
            }

            case 2: {
                // Same null check for secondButton, whose click calls onAddDeviceClick.
                hasNotNullField2 = (this.navigator) != null;

                if (hasNotNullField2) {
                    // navigator.onSecondaryActionClicked()

                    this.navigator.onAddDeviceClick();

                }
                break;
            }
        }
    }
}
