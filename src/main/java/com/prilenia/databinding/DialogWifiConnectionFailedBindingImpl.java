/*
 * Fills a failure dialog from a WifiPointsOfAtomViewModel. setVariable or setWifiPointsModel
 * stores the model and marks it dirty. executeBindings then reads the model's setupState LiveData,
 * observes it under local id 0, and turns its current value into the title, message, button text
 * and button visibility through WifiPointErrorTextsKt. A later setupState change comes back
 * through onFieldChange, which sets flag 0x1 and leads to another executeBindings pass. The two
 * click listeners are set once, on the first pass after invalidateAll, and look up the model only
 * when clicked.
 */
package com.prilenia.databinding;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.WifiPointsOfAtomViewModel;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.password.WifiPointErrorTextsKt;

/**
 * Binds dialog_wifi_connection_failed.xml (the dialog WifiPointsOfAtomFrag shows when the hub's Wi-Fi set-up fails)
 * to WifiPointsBinding: the title, message and button of the failed step (WifiPointErrorTextsKt); the button retries
 * (onRetry), cancel closes the dialog.
 */
public class DialogWifiConnectionFailedBindingImpl extends WifiPointsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Reads the current model at click time, so replacing the model needs no new listener, and a
     * click with no model does nothing; onViewModelReady runs before onRetry.
     */
    private final View.OnClickListener mCallbackRetry = view -> {
        WifiPointsOfAtomViewModel model = mWifiPointsModel;
        if (model != null) {
            model.onViewModelReady();
            model.onRetry();
        }
    };

    /**
     * Only calls onViewModelReady on the current model, and does nothing when no model is set.
     */
    private final View.OnClickListener mCallbackCancel = view -> {
        WifiPointsOfAtomViewModel model = mWifiPointsModel;
        if (model != null) {
            model.onViewModelReady();
        }
    };

    /**
     * flag 0x1L: wifiPointsModel.setupState, 0x2L: wifiPointsModel, 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogWifiConnectionFailedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six view slots, 0 to 5, all found by their binding tags; no view is looked up by id and
        // nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private DialogWifiConnectionFailedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only setupState, under id 0.
        super(bindingComponent, root, 1, (Button) bindings[1], (Button) bindings[2], (ImageView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find each view.
        this.mboundView0.setTag(null);
        ((ImageView) bindings[3]).setTag(null);
        this.cancelButton.setTag(null);
        this.nextButton.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the texts and both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: 0x4 alone is enough because both tests in
            // executeBindings include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 24: the id LayoutFragment binds its view model under.
        if (24 == variableId) {
            setWifiPointsModel((WifiPointsOfAtomViewModel) variable);
            return true;
        }
        return false;
    }

    public void setWifiPointsModel(@Nullable WifiPointsOfAtomViewModel wifiPointsModel) {
        this.mWifiPointsModel = wifiPointsModel;
        synchronized (this) {
            // Flag 0x2 falls under the 0x7 test, so the next pass swaps the observation at id 0
            // from the old model's setupState to the new one's.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means the observed LiveData's value changed; any other local id or field id
        // reports no change.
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
            // Copies and clears the flags under the lock, so flags set while this pass runs are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WifiPointsOfAtomViewModel model = mWifiPointsModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // With no model, setupState and state are null, the observation at id 0 ends, and each
            // text helper is called with a null state.
            LiveData<WifiPointsOfAtomViewModel.WifiSetupState> setupState = model == null ? null : model.getSetupState();
            updateLiveDataRegistration(0, setupState);
            WifiPointsOfAtomViewModel.WifiSetupState state = setupState == null ? null : setupState.getValue();
            Context context = getRoot().getContext();
            TextViewBindingAdapter.setText(titleText, WifiPointErrorTextsKt.getErrorTitle(context, state));
            TextViewBindingAdapter.setText(messageText, WifiPointErrorTextsKt.getErrorMessage(context, state));
            TextViewBindingAdapter.setText(nextButton, WifiPointErrorTextsKt.getButtonText(context, state));
            ViewBindingAdapters.setVisible(nextButton, WifiPointErrorTextsKt.isButtonVisible(context, state));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on a full invalidate, because the listeners fetch the model themselves when
            // clicked.
            nextButton.setOnClickListener(mCallbackRetry);
            cancelButton.setOnClickListener(mCallbackCancel);
        }
    }
}
