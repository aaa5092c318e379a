/*
 * Drives the connection-security screen from a ConnectionSecurityViewModel. The action button
 * shows the model's button-text live data, the security switch mirrors customModesEnabled in both
 * directions, and the two radios and the button call back into the model. The included back-title
 * bar gets the same model, and it is invalidated, checked for pending work, given the lifecycle
 * owner and executed together with this binding. Live data changes arrive through onFieldChange as
 * bits 0x1 and 0x2, a new model sets 0x4 and invalidateAll sets 0x8; executeBindings masks those
 * bits to pick each view's work.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.learningmode.connectionsecurity.ConnectionSecurityViewModel;

/**
 * Binds activity_connection_security.xml to ConnectionSecurityBinding: it holds connectionModel and binds the included layout_back_title_bar along with it.
 */
public class ConnectionSecurityBindingImpl extends ConnectionSecurityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include sits under the root (index 0) and its binding lands in slot 13. That is why
        // unsecureRadio takes slot 14 and the array holds 15 entries.
        sIncludes.setIncludes(0, new String[] {"layout_back_title_bar"}, new int[] {13}, new int[] {R.layout.layout_back_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionLabel, 1);
        sViewsWithIds.put(R.id.secureRadio, 2);
        sViewsWithIds.put(R.id.secureText, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.lineSecure, 5);
        sViewsWithIds.put(R.id.lineOr, 6);
        sViewsWithIds.put(R.id.actionButton, 7);
        sViewsWithIds.put(R.id.checkText, 8);
        sViewsWithIds.put(R.id.radioGroup, 9);
        sViewsWithIds.put(R.id.stateOff, 10);
        sViewsWithIds.put(R.id.stateOn, 11);
        sViewsWithIds.put(R.id.securitySwitch, 12);
        sViewsWithIds.put(R.id.unsecureRadio, 14);
    }

    @NonNull
    private final LinearLayout mboundView0;

    // The switch writes back whether custom modes are on.
    private final InverseBindingListener securitySwitchCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the model at the moment the switch changes, so the listener installed once
            // keeps writing into whichever model is current. With no model, the user's toggle is
            // not written anywhere.
            ConnectionSecurityViewModel connectionModel = mConnectionModel;
            if (connectionModel != null) {
                connectionModel.getCustomModesEnabled().setValue(securitySwitch.isChecked());
            }
        }
    };

    /**
     * flag 0x1L: connectionModel.getButtonText, flag 0x2L: connectionModel.customModesEnabled,
     * flag 0x4L: connectionModel, flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConnectionSecurityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ConnectionSecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared: slot 0 for the button text and slot 1 for
        // customModesEnabled.
        super(bindingComponent, root, 2, (TextView) bindings[1], (RadioButton) bindings[2], (TextView) bindings[3], (Guideline) bindings[4], (View) bindings[5], (View) bindings[6], (Button) bindings[7], (TextView) bindings[8], (RadioGroup) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (Switch) bindings[12], (SceneItemBinding) bindings[13], (RadioButton) bindings[14]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Invalidation is passed on to the include so its views are rewritten in the same pass.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.connectionModel == variableId) {
            setConnectionModel((ConnectionSecurityViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setConnectionModel(@Nullable ConnectionSecurityViewModel connectionModel) {
        this.mConnectionModel = connectionModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.connectionModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 exist. The shift maps slot 0 to bit 0x1 and slot 1 to bit 0x2,
        // matching the masks in executeBindings.
        if (localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConnectionSecurityViewModel connectionModel = mConnectionModel;
        boolean hasModel = connectionModel != null;
        // Mask 0xd covers button text, a new model or invalidate-all. For example, a model change
        // (0x4) rebinds both the text and the switch, while a text change (0x1) leaves the switch
        // alone.
        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<String> buttonText = hasModel ? connectionModel.getGetButtonText() : null;
            // Points slot 0 at the current model's button-text live data, so a later setValue on
            // it marks bit 0x1. With no model, the slot is given null.
            updateLiveDataRegistration(0, buttonText);
            TextViewBindingAdapter.setText(actionButton, buttonText != null ? buttonText.getValue() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<Boolean> customModes = hasModel ? connectionModel.getCustomModesEnabled() : null;
            updateLiveDataRegistration(1, customModes);
            // safeUnbox turns a null value into false, so an unset live data or a missing model
            // shows the switch off.
            CompoundButtonBindingAdapter.setChecked(securitySwitch, customModes != null && safeUnbox(customModes.getValue()));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The unsecure choice starts inclusion without S2 (the button then says continue); the secure one
            // leaves it to the QR code.
            secureRadio.setOnClickListener(hasModel ? v -> connectionModel.stopInclusion() : null);
            unsecureRadio.setOnClickListener(hasModel ? v -> connectionModel.beginLearning() : null);
            // With a null model every listener here is set to null, so taps on the radios and the
            // button do nothing.
            actionButton.setOnClickListener(hasModel ? v -> connectionModel.onActionClick() : null);
            toolbarInclude.setViewModel(connectionModel);
        }
        // The inverse listener looks up the model itself, so it is attached only on invalidate-all
        // rather than on every model change.
        if ((dirtyFlags & 0x8L) != 0) {
            CompoundButtonBindingAdapter.setListeners(securitySwitch, null, securitySwitchCheckedAttrChanged);
        }
        // Runs the include's own pending bindings after setViewModel has handed it the model.
        executeBindingsOn(toolbarInclude);
    }
}
