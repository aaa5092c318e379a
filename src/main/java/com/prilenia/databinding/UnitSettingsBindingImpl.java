/*
 * Shows a controller's settings from a UnitSettingsViewModel and sends three taps to a
 * UnitSettingsPresenter. Every pass of executeBindings reads the model's four ObservableField
 * getters again, re-registers them in slots 0 to 3 and rewrites all four texts, whatever bit is
 * set. Only the invalidate-all bit gates the step that installs the name watcher and the click
 * listeners. Editing the name writes back into the model through mNameWatcher, and the save click
 * reads that same field, so the handler gets the text as typed. Clicks reach onItemClicked through
 * ClickBinding callbacks, keyed by the ids given in the constructor.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.ui8.unitsettings.UnitSettingsPresenter;
import com.prilenia.ui8.unitsettings.UnitSettingsViewModel;

/**
 * Binds fragment_unit_settings.xml: the controller's name (two-way), serial, address and timezone from the view
 * model; save, clear and the address row call the handler.
 */
public class UnitSettingsBindingImpl extends UnitSettingsBinding implements ClickBinding.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unitName, 1);
        // These two views have ids and are kept as private fields of this class; they are not
        // passed to the superclass.
        sViewsWithIds.put(R.id.unitSerial, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText unitName;
    @NonNull
    private final TextView unitSerial;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * Created once in the constructor with a fixed id. onItemClicked reads the handler at click
     * time, so a later setHandler needs no new listener.
     */
    private final View.OnClickListener mSaveCallback;
    private final View.OnClickListener mAddressCallback;
    private final View.OnClickListener mClearCallback;

    // The typed name goes back into the view model, which save reads.
    private final InverseBindingListener mNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The model is read when the text changes; with no model set, the typed name is not
            // stored.
            UnitSettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // Writing the name makes slot 0 report a change and rewrite the field.
                // TextViewBindingAdapter.setText skips equal text, so this does not loop.
                viewModel.getName().set(TextViewBindingAdapter.getTextString(unitName));
            }
        }
    };

    /**
     * flag 0x1L: handler, flag 0x2L: viewModel, flag 0x4L: invalidate all, flags 0x8L..0x40L: the name, serial,
     * address and timezone fields.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UnitSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, then the name, serial, save button, address text, clear icon
        // and timezone at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private UnitSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed fields: the name at slot 0, the serial at slot 1, the address at 2, the timezone at 3.
        super(bindingComponent, root, 4);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unitName = (EditText) bindings[1];
        this.unitSerial = (TextView) bindings[2];
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        mSaveCallback = new ClickBinding(this, 1);
        mAddressCallback = new ClickBinding(this, 2);
        mClearCallback = new ClickBinding(this, 3);
        // Sets 0x4, so the first pass attaches the watcher and the three listeners.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.handler == variableId) {
            setHandler((UnitSettingsPresenter) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((UnitSettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable UnitSettingsPresenter handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        // executeBindings never tests bit 0x1. Setting it only makes a pass run, and the new
        // handler is used from the next click.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable UnitSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId <= 3) {
            synchronized (this) {
                // Slot n maps to 0x8 << n: name 0x8, serial 0x10, address 0x20, timezone 0x40.
                // Only BR._all notifications count, which is what ObservableField.set sends; a
                // change that names a specific property id is ignored.
                mDirtyFlags |= 0x8L << localFieldId;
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
        UnitSettingsViewModel viewModel = mViewModel;
        ObservableField<String> name = viewModel != null ? viewModel.getName() : null;
        ObservableField<String> pkDevice = viewModel != null ? viewModel.getPkDevice() : null;
        ObservableField<String> address = viewModel != null ? viewModel.getAddress() : null;
        ObservableField<String> timezone = viewModel != null ? viewModel.getTimezone() : null;
        // A null model passes null to all four slots, which clears each slot's registration.
        updateRegistration(0, name);
        updateRegistration(1, pkDevice);
        updateRegistration(2, address);
        updateRegistration(3, timezone);
        // Text is rewritten on every pass, not only for the dirty field; with no model each view
        // shows empty text.
        TextViewBindingAdapter.setText(unitName, name != null ? name.get() : null);
        unitSerial.setText(pkDevice != null ? pkDevice.get() : null);
        mboundView4.setText(address != null ? address.get() : null);
        mboundView6.setText(timezone != null ? timezone.get() : null);
        if ((dirtyFlags & 0x4L) != 0) {
            // Gated on 0x4, so the watcher and the listeners are added only on a full
            // invalidation.
            TextViewBindingAdapter.setTextWatcher(unitName, null, null, null, mNameWatcher);
            mboundView3.setOnClickListener(mSaveCallback);
            mboundView4.setOnClickListener(mAddressCallback);
            mboundView5.setOnClickListener(mClearCallback);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        UnitSettingsPresenter handler = mHandler;
        UnitSettingsViewModel viewModel = mViewModel;
        // With no handler, taps do nothing, save included.
        if (handler == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                // Example: the user types a new name, and mNameWatcher has already stored it, so
                // id 1 passes the model's current text. With no model it passes null.
                handler.onSaveName(viewModel != null ? viewModel.getName().get() : null);
                break;
            case 2:
                handler.onAddressClick();
                break;
            case 3:
                handler.onClearName();
                break;
            default:
                break;
        }
    }
}
