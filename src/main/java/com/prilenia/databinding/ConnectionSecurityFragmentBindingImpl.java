/*
 * Binds the smart-start security screen to a SmartStartSecurityViewModel. It reads seven live data
 * values: device name, icon, DSK text, switch state, whether the encryption choice is shown, and
 * the two radio states. Each live data is observed in its own slot, 0 to 6, so a change in slot n
 * sets bit 1<<n, and executeBindings rewrites only the views under that bit plus anything under a
 * new model (0x80) or invalidate-all (0x100). Click listeners capture the model present at bind
 * time, while the switch's inverse listener reads mViewModel when it fires.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.security.SmartStartSecurityViewModel;

/**
 * Binds connection_security_fragment.xml: it holds viewModel for the layout and binds the included title_layout along with it;
 * the device's icon, name and DSK, the security switch both ways, the encrypted/unencrypted choice (shown with the
 * switch off), the device info button, and the secure and unsecure add buttons to startSecureAdd/startUnsecureAdd.
 */
public class ConnectionSecurityFragmentBindingImpl extends ConnectionSecurityFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no views carrying ids, mapBindings finds views by their binding tags. Eleven slots
        // cover the root (slot 0), the include (slot 1) and the views (slots 2 to 10); the
        // constructor then clears each tag with setTag(null).
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"title_layout"}, new int[] {1}, new int[] {R.layout.title_layout});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final Switch mboundView5;
    @NonNull
    private final RadioButton mboundView6;
    @NonNull
    private final RadioButton mboundView7;
    @NonNull
    private final Button mboundView8;
    @NonNull
    private final Button mboundView9;
    @NonNull
    private final Button mboundView10;

    /** The switch's state goes back into viewModel.securitySwitchChecked. */
    private final InverseBindingListener mboundView5CheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            SmartStartSecurityViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getSecuritySwitchChecked().setValue(mboundView5.isChecked());
            }
        }
    };

    /**
     * flag 0x1L: viewModel.deviceName, flag 0x2L: viewModel.iconResId, flag 0x4L: viewModel.dskText,
     * flag 0x8L: viewModel.securitySwitchChecked, flag 0x10L: viewModel.inverseSecuritySwitch,
     * flag 0x20L: viewModel.encryptedChecked, flag 0x40L: viewModel.unencryptedChecked, flag 0x80L: viewModel,
     * flag 0x100L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConnectionSecurityFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ConnectionSecurityFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one for each live data read in executeBindings.
        super(bindingComponent, root, 7, (TitleLayoutBinding) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Switch) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RadioButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RadioButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (Button) bindings[10];
        this.mboundView10.setTag(null);
        // Registers the include as a child binding of this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any partial bits, since the invalidate-all bit alone is in every mask
            // checked by executeBindings.
            mDirtyFlags = 0x100L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SmartStartSecurityViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SmartStartSecurityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots that are negative or above 6 are not used here. For example, slot 4
        // (inverseSecuritySwitch) sets bit 0x10 and triggers only the visibility block.
        if (localFieldId < 0 || localFieldId > 6) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /** Registers the view model's live data in its slot and gives its value (null without a view model). */
    private <T> T liveValue(int localFieldId, LiveData<T> liveData) {
        // Registering the slot again on each pass keeps it pointed at the current model's live
        // data.
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData != null ? liveData.getValue() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmartStartSecurityViewModel viewModel = mViewModel;
        boolean hasViewModel = viewModel != null;
        // Mask 0x181 covers device name, a new model or invalidate-all; each block below follows
        // the same pattern of its own bit plus 0x180.
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, liveValue(0, hasViewModel ? viewModel.getDeviceName() : null));
        }
        if ((dirtyFlags & 0x182L) != 0) {
            Integer icon = liveValue(1, hasViewModel ? viewModel.getIconResId() : null);
            // A null icon leaves the image unchanged rather than clearing it.
            if (icon != null) {
                this.mboundView2.setImageResource(icon);
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, liveValue(2, hasViewModel ? viewModel.getDskText() : null));
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // safeUnbox maps a null Boolean to false, so with no value the switch shows off.
            CompoundButtonBindingAdapter.setChecked(this.mboundView5, safeUnbox(liveValue(3, hasViewModel ? viewModel.getSecuritySwitchChecked() : null)));
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // Both radio buttons share one visibility. They are shown only when
            // inverseSecuritySwitch is true, and gone when it is false, null or there is no model.
            int visibility = safeUnbox(liveValue(4, hasViewModel ? viewModel.getInverseSecuritySwitch() : null)) ? View.VISIBLE : View.GONE;
            this.mboundView6.setVisibility(visibility);
            this.mboundView7.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView6, safeUnbox(liveValue(5, hasViewModel ? viewModel.getEncryptedChecked() : null)));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView7, safeUnbox(liveValue(6, hasViewModel ? viewModel.getUnencryptedChecked() : null)));
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Each lambda captures the local viewModel, so the listeners must be rebuilt when the
            // model changes, and the 0x80 in the mask does this. With no model, the listeners are
            // removed.
            this.mboundView6.setOnClickListener(hasViewModel ? v -> viewModel.selectEncrypted() : null);
            this.mboundView7.setOnClickListener(hasViewModel ? v -> viewModel.selectUnencrypted() : null);
            this.mboundView8.setOnClickListener(hasViewModel ? v -> viewModel.updateDeviceInfo() : null);
            this.mboundView9.setOnClickListener(hasViewModel ? v -> viewModel.startSecureAdd() : null);
            this.mboundView10.setOnClickListener(hasViewModel ? v -> viewModel.startUnsecureAdd() : null);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The switch's checked listener is set only on invalidate-all because
            // mboundView5CheckedAttrChanged looks up mViewModel itself.
            CompoundButtonBindingAdapter.setListeners(this.mboundView5, null, mboundView5CheckedAttrChanged);
        }
        // Runs the title layout's pending bindings in the same pass.
        executeBindingsOn(titleLayout);
    }
}
