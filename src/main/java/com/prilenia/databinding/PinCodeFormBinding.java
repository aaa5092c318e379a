/*
 * Binds a PIN form of two edit texts and a submit button to an AddPinCodeViewModel and an
 * AddPinCodePresenter. The first edit text is two-way bound to the view model's name
 * ObservableField and the second to its pinCode field. Each edit is written back through an
 * InverseBindingListener, and each field change sets a dirty bit so only the matching edit text is
 * refreshed. A submit click hands the current view model to the presenter's submit. Flags live in
 * mDirtyFlags under synchronized(this) and executeBindings consumes them.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public class PinCodeFormBinding extends BasePinCodeBinding implements com.prilenia.callbacks2.ClickBinding.ClickCallback {

    // Method: invalidateAll()
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask executeBindings tests, so both texts are rebound and the
            // watchers and click listener are attached.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // Method: hasPendingBindings()
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Method: setVariable(int, Object)
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 15 sets the presenter and id 14 the view model; any other id returns false, and a
        // value of the wrong type throws ClassCastException.
        if (15 == variableId) {
            setPresenter((com.prilenia.ui8.devices.pinCodes.addPinCode.AddPinCodePresenter) variable);
        }
        else if (14 == variableId) {
            setViewModel((com.prilenia.ui8.devices.pinCodes.addPinCode.AddPinCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // Fields
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views mapped by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.prilenia.base.views.RegularEditText pinEditText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.prilenia.base.views.RegularEditText confirmEditText;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Copies each edit of the first edit text into viewModel.name; a null view model or null field
     * drops the edit.
     */
    private InverseBindingListener pinInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pinEditText);
            com.prilenia.ui8.devices.pinCodes.addPinCode.AddPinCodeViewModel containerController = mViewModel;
            boolean containerControllerJavaLangObjectNull = false;
            // containerController
            containerControllerJavaLangObjectNull = (containerController) != (null);
            if (containerControllerJavaLangObjectNull) {
                androidx.databinding.ObservableField<java.lang.String> name = containerController.name;
                boolean nameJavaLangObjectNull = false;
                // containerController.name
                nameJavaLangObjectNull = (name) != (null);
                if (nameJavaLangObjectNull) {
                    name.set((java.lang.String) ((text)));
                }
            }
        }
    };
    /**
     * Copies each edit of the second edit text into viewModel.pinCode, with the same null
     * handling.
     */
    private InverseBindingListener confirmInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmEditText);
            com.prilenia.ui8.devices.pinCodes.addPinCode.AddPinCodeViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.databinding.ObservableField<java.lang.String> pinCode = viewModel.pinCode;
                boolean pinCodeJavaLangObjectNull = false;
                // viewModel.pinCode
                pinCodeJavaLangObjectNull = (pinCode) != (null);
                if (pinCodeJavaLangObjectNull) {
                    pinCode.set((java.lang.String) ((text)));
                }
            }
        }
    };
    @NonNull
    private final android.widget.Button submitButton;
    /**
     * Bits are 0x1 for a name field change, 0x2 for a pinCode field change, 0x4 for a new
     * presenter, 0x8 for a new view model and 0x10 for full invalidation.
     */
    private long mDirtyFlags = -1L;

    public PinCodeFormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the two edit texts and the submit button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 holds viewModel.name; only fieldId 0 sets bit 0x1, and any other id reports no
     * change.
     */
    private boolean onPinChanged(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 1 holds viewModel.pinCode, which maps to bit 0x2.
     */
    private boolean onConfirmChanged(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    // Method: executeBindings()
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during this pass set new bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> containerControllerName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPinCode = null;
        com.prilenia.ui8.devices.pinCodes.addPinCode.AddPinCodeViewModel viewModel = mViewModel;
        java.lang.String viewModelPinCodeGet = null;
        java.lang.String containerControllerNameGet = null;

        // 0x1b leaves out 0x4, because the presenter is only read when submit is clicked. Example:
        // setPresenter alone gives 0x4, and 0x4 & 0x1b = 0, so no view is touched.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        containerControllerName = viewModel.name;
                    }
                    // Moves the slot 0 observer onto the current view model's name field, or
                    // clears the slot when the view model is null.
                    updateRegistration(0, containerControllerName);


                if (containerControllerName != null) {
                    // read viewModel.name.get()
                    containerControllerNameGet = containerControllerName.get();
                }
            }
            // Example: setting pinCode fires onConfirmChanged, which sets 0x2. Since 0x2 & 0x1a =
            // 0x2 and 0x2 & 0x19 = 0, only the second edit text is rewritten.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pinCode
                        viewModelPinCode = viewModel.pinCode;
                    }
                    updateRegistration(1, viewModelPinCode);


                if (viewModelPinCode != null) {
                    // read viewModel.pinCode.get()
                    viewModelPinCodeGet = viewModelPinCode.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pinEditText, containerControllerNameGet);
        }
        // Watchers and the click listener are attached only on full invalidation, not on every
        // field change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pinEditText, null, null, null, pinInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmEditText, null, null, null, confirmInverseListener);
            this.submitButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmEditText, viewModelPinCodeGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // Every source id is handled the same way, since only one ClickBinding exists. Presenter
        // and view model are read at click time: a null presenter makes the click a no-op, while a
        // null view model is passed to submit as is.
        com.prilenia.ui8.devices.pinCodes.addPinCode.AddPinCodePresenter handler = mHandler;
        com.prilenia.ui8.devices.pinCodes.addPinCode.AddPinCodeViewModel viewModel = mViewModel;
        boolean handlerJavaLangObjectnull = false;



        handlerJavaLangObjectnull = (handler) != (null);
        if (handlerJavaLangObjectnull) {


            handler.submit(viewModel);
        }
    }
    @Override
    public void setPresenter(@Nullable com.prilenia.ui8.devices.pinCodes.addPinCode.AddPinCodePresenter PinCodeHandler) {
        this.mHandler = PinCodeHandler;
        synchronized(this) {
            // 0x4 is in no read mask, so the rebind scheduled here changes no view and the new
            // presenter takes effect at the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.prilenia.ui8.devices.pinCodes.addPinCode.AddPinCodeViewModel PinCodeViewModel) {
        this.mViewModel = PinCodeViewModel;
        synchronized(this) {
            // 0x8 is in every read mask, so both fields are re-registered and both edit texts
            // refreshed from the new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    private PinCodeFormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: name at 0 and pinCode at 1.
        super(bindingComponent, root, 2
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pinEditText = (com.prilenia.base.views.RegularEditText) bindings[1];
        this.pinEditText.setTag(null);
        this.confirmEditText = (com.prilenia.base.views.RegularEditText) bindings[2];
        this.confirmEditText.setTag(null);
        this.submitButton = (android.widget.Button) bindings[3];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Id 1 is the only ClickBinding, and onItemClicked does not check it.
        this.mCallback6 = new com.prilenia.callbacks2.ClickBinding(this, 1);
        // A full invalidation at the end of construction makes the first pass bind both texts and
        // attach the listeners.
        invalidateAll();
    }
    // Method: onFieldChange(int, Object, int)
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes slot 0 to the name handler and slot 1 to the pinCode handler; any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onPinChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onConfirmChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
}
