/*
 * Binds the manual-add form to an SNMacFields model and an rx Action0 handler. The binding is
 * two-way. executeBindings pushes model.sn into addressInput and model.mac into nameInput. Text
 * watchers attached on the first full pass write user edits back through the two
 * InverseBindingListeners. The submit button's ClickBinding and the IndexedAction handed to
 * nameInput's editor action both call the current handler when one is set. Setters and
 * observable-field callbacks record what changed in mDirtyFlags under the instance lock, and
 * executeBindings uses those bits to touch only the affected views.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ManualAddBindingImpl extends ManualAddBinding implements com.prilenia.callbacks2.IndexedAction.IndexHandler, com.prilenia.callbacks2.ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no bound expressions; mapBindings places them at slots 5,
        // 6 and 7 so the superclass constructor can receive them.
        sViewsWithIds.put(com.homeautomation.signature.R.id.snInput, 5);
        sViewsWithIds.put(com.homeautomation.signature.R.id.macInput, 6);
        sViewsWithIds.put(com.homeautomation.signature.R.id.progressBar, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mSnInputNewValue = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of manualModel.sn
            //         is manualModel.sn.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressInput);
            // localize variables for thread safety
            // manualModel
            com.prilenia.ui8.addcontroller.manual.SNMacFields manualModel = mManualModel;
            // manualModel.sn != null
            boolean manualModelSnJavaLangObjectNull = false;
            // manualModel != null
            boolean manualModelJavaLangObjectNull = false;
            // manualModel.sn
            androidx.databinding.ObservableField<java.lang.String> manualModelSn = null;



            // With no model, or a model whose sn is null, the typed text stays in the view but is
            // not stored anywhere.
            manualModelJavaLangObjectNull = (manualModel) != (null);
            if (manualModelJavaLangObjectNull) {




                manualModelSn = manualModel.sn;

                manualModelSnJavaLangObjectNull = (manualModelSn) != (null);
                if (manualModelSnJavaLangObjectNull) {




                    manualModelSn.set((java.lang.String)(callbackArg_0));
                }
            }
        }
    };
    /**
     * Mirrors the sn listener: runs from the text watcher on nameInput and writes its text into
     * manualModel.mac.
     */
    private androidx.databinding.InverseBindingListener mMacInputNewValue = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of manualModel.mac
            //         is manualModel.mac.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // manualModel
            com.prilenia.ui8.addcontroller.manual.SNMacFields manualModel = mManualModel;
            // manualModel != null
            boolean manualModelJavaLangObjectNull = false;
            // manualModel.mac != null
            boolean manualModelMacJavaLangObjectNull = false;
            // manualModel.mac
            androidx.databinding.ObservableField<java.lang.String> manualModelMac = null;



            manualModelJavaLangObjectNull = (manualModel) != (null);
            if (manualModelJavaLangObjectNull) {




                manualModelMac = manualModel.mac;

                manualModelMacJavaLangObjectNull = (manualModelMac) != (null);
                if (manualModelMacJavaLangObjectNull) {




                    manualModelMac.set((java.lang.String)(callbackArg_0));
                }
            }
        }
    };
    // callback impls
    @Override
    public final void handle(int sourceId) {
        // manualHandler != null
        boolean manualHandlerJavaLangObjectNull = false;
        // manualHandler
        rx.functions.Action0 manualHandler = mManualHandler;



        // Reached through mCallback1, built with this as handler and source id 1; mManualHandler
        // is read at call time, and a null handler makes it a no-op.
        manualHandlerJavaLangObjectNull = (manualHandler) != (null);
        if (manualHandlerJavaLangObjectNull) {




            manualHandler.call();
        }
    }
    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // manualHandler != null
        boolean manualHandlerJavaLangObjectNull = false;
        // manualHandler
        rx.functions.Action0 manualHandler = mManualHandler;



        // Reached through mCallback2 (source id 2) on the submit button; it runs the same Action0
        // as handle, so both paths trigger identical work.
        manualHandlerJavaLangObjectNull = (manualHandler) != (null);
        if (manualHandlerJavaLangObjectNull) {




            manualHandler.call();
        }
    }
    // callback mappings
    private final rx.functions.Action0 mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ManualAddBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots: tagged views at 0 to 4, plus the id-only views at 5 to 7 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ManualAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: id 0 is manualModel.sn and id 1 is manualModel.mac.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.submitButton.setTag(null);
        this.nameInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addressInput.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.prilenia.callbacks2.IndexedAction(this, 1);
        mCallback2 = new com.prilenia.callbacks2.ClickBinding(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 makes the next pass attach listeners and text watchers, set the status text
                // and fill both inputs.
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
        // 13 selects the model and 18 selects the handler; other ids return false.
        if (13 == variableId) {
            setManualModel((com.prilenia.ui8.addcontroller.manual.SNMacFields) variable);
        }
        else if (18 == variableId) {
            setManualHandler((rx.functions.Action0) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setManualModel(com.prilenia.ui8.addcontroller.manual.SNMacFields ManualModel) {
        this.mManualModel = ManualModel;
        synchronized(this) {
            // 0x4 falls in both the 0x15 and 0x16 masks, so a new model re-reads sn and mac and
            // re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setManualHandler(rx.functions.Action0 ManualHandler) {
        this.mManualHandler = ManualHandler;
        synchronized(this) {
            // 0x8 lies outside the 0x17 mask, so a handler change triggers no view work; the
            // callbacks simply read the new mManualHandler on the next click or editor action.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeManualModelSn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeManualModelMac((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeManualModelSn(androidx.databinding.ObservableField<java.lang.String> ManualModelSn, int fieldId) {
        // fieldId 0 is the all-properties change an ObservableField reports from set().
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeManualModelMac(androidx.databinding.ObservableField<java.lang.String> ManualModelMac, int fieldId) {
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
        java.lang.String manualModelSnGet = null;
        java.lang.String manualModelMacGet = null;
        androidx.databinding.ObservableField<java.lang.String> manualModelSn = null;
        androidx.databinding.ObservableField<java.lang.String> manualModelMac = null;
        com.prilenia.ui8.addcontroller.manual.SNMacFields manualModel = mManualModel;
        java.lang.String statusTextViewAndroidStringUi8MmEnterSnMacFormatTitleAddManually = null;

        // 0x17 is every flag except the handler bit. Example: typing into nameInput sets mac and
        // so flag 0x2. 0x2 & 0x15 is 0, so sn is skipped; 0x2 & 0x16 is 0x2, so mac is re-read and
        // nameInput updated.
        if ((dirtyFlags & 0x17L) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {

                if (manualModel != null) {
                    // read manualModel.sn
                    manualModelSn = manualModel.sn;
                }
                // Moves the local-id-0 observer to the current sn field, or drops it when sn or
                // the model is null.
                updateRegistration(0, manualModelSn);

                if (manualModelSn != null) {
                    // read manualModel.sn.get()
                    manualModelSnGet = manualModelSn.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (manualModel != null) {
                    // read manualModel.mac
                    manualModelMac = manualModel.mac;
                }
                // Same for local id 1 and the mac field.
                updateRegistration(1, manualModelMac);

                if (manualModelMac != null) {
                    // read manualModel.mac.get()
                    manualModelMacGet = manualModelMac.get();
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {

            // These wirings depend on no variable, so they run only on a full invalidate.
            this.submitButton.setOnClickListener(mCallback2);
            com.prilenia.support.binding.ViewBindingAdapters.setOnEditorAction(this.nameInput, mCallback1);
            // Only the after-text-changed slot is filled, so each edit reaches the inverse
            // listener once the text has changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, mMacInputNewValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, mSnInputNewValue);
            // The status text is a fixed string resource passed through setStyledText rather than
            // set directly.
            statusTextViewAndroidStringUi8MmEnterSnMacFormatTitleAddManually = this.statusText.getResources().getString(com.homeautomation.signature.R.string.ui8_m_enter_sn_mac_highlighted_area);
            com.prilenia.common.binding.OldBaseTextBindingMethods.setStyledText(this.statusText, statusTextViewAndroidStringUi8MmEnterSnMacFormatTitleAddManually);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, manualModelMacGet);
        }
        // Runs when sn, the model or everything changed; with no model or field, manualModelSnGet
        // stays null.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, manualModelSnGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): manualModel.sn
        flag 1 (0x2L): manualModel.mac
        flag 2 (0x4L): manualModel
        flag 3 (0x8L): manualHandler
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
