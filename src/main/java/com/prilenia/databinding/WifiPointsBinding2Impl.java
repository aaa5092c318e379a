/*
 * Binds the connection-status dialog to a WifiPointsOfAtomViewModel. setWifiPointViewModel raises
 * bit 0x2, and the model's subtitle field, registered at slot 0, raises 0x1. executeBindings
 * writes the subtitle into signalText on any bit, and writes the network name into ssidText only
 * for a new model or a full rebind. The views are found by tag rather than by id, and the
 * constructor clears those tags once they are mapped.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.WifiPointsOfAtomViewModel;

/**
 * Binds fragment_atom_connection_status.xml (the dialog WifiPointsOfAtomFrag shows while the hub joins the picked
 * network) to WifiPointsBinding2: the network's name and the Wi-Fi screen's subtitle.
 */
public class WifiPointsBinding2Impl extends WifiPointsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: wifiPointViewModel.subtitle, 0x2L: wifiPointViewModel, 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WifiPointsBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is passed, so mapBindings locates all five slots from the views' binding
        // tags alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private WifiPointsBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((ImageView) bindings[2]).setTag(null);
        this.nextButton.setTag(null);
        this.signalText.setTag(null);
        this.ssidText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first pass clears the bits, and true again after any setter or
            // subtitle change.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 24: the id LayoutFragment binds its view model under.
        if (24 == variableId) {
            setWifiPointViewModel((WifiPointsOfAtomViewModel) variable);
            return true;
        }
        return false;
    }

    public void setWifiPointViewModel(@Nullable WifiPointsOfAtomViewModel viewModel) {
        this.mWifiPointViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (field id 0) on slot 0, the subtitle, is accepted.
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
        WifiPointsOfAtomViewModel model = mWifiPointViewModel;
        // 0x7 is any bit; with no model, the slot is unregistered and signalText gets null.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> subtitle = model == null ? null : model.getSubtitle();
            updateRegistration(0, subtitle);
            TextViewBindingAdapter.setText(signalText, subtitle == null ? null : subtitle.get());
        }
        // wifiCredentials is read directly and not observed, so a later change to it shows only
        // after the model is set again or everything is invalidated. Example: a subtitle-only
        // change sets 0x1, and 0x1 & 0x6 is 0, so ssidText is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(ssidText, model == null || model.wifiCredentials == null ? null : model.wifiCredentials.getSsid());
        }
    }
}
