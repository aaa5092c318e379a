/*
 * Keeps the secondary device set-up screen in step with a DeviceSetupViewModel in both directions.
 * Model values reach the views in executeBindings, which rebinds only the groups whose bits are
 * set in a dirty-flag word guarded by the object's lock, and re-registers observers on the title,
 * name, room index and enabled values in slots 0 to 3. When one of those changes, onFieldChange
 * sets its bit. User input flows the other way: typing writes the device name, and the button
 * calls showLoading.
 */
package com.prilenia.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.learningmode.secondarydevicesetup.DeviceSetupViewModel;

/**
 * Binds activity_secondary_device_setup.xml: it holds secondaryDeviceViewModel for the layout.
 */
public class ActivitySecondaryDeviceSetupBindingImpl extends ActivitySecondaryDeviceSetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the spinner is looked up by id, in slot 1; the other four of the five slots passed
        // to mapBindings hold the root and the three bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.roomSpinner, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The screen's title. */
    @NonNull
    private final TextView mboundView2;
    /** The device's name, written back to the view model as it is typed. */
    @NonNull
    private final EditText mboundView3;
    /** Done: the set-up ends (the view model's loading state closes the screen). */
    @NonNull
    private final Button mboundView4;

    /**
     * flag 0x1L: secondaryDeviceViewModel.title, 0x2L: secondaryDeviceViewModel.deviceName,
     * 0x4L: secondaryDeviceViewModel.roomIndex, 0x8L: secondaryDeviceViewModel.enabled,
     * 0x10L: secondaryDeviceViewModel, 0x20L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySecondaryDeviceSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySecondaryDeviceSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (Spinner) bindings[1]);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The model is read at each keystroke, so the model in place at that moment
                // receives the text; with no model or no name LiveData the typing is dropped.
                // Because it writes only when the text differs, the echo from executeBindings,
                // which sets the same text, ends here.
                MutableLiveData<String> deviceName = mSecondaryDeviceViewModel == null ? null : mSecondaryDeviceViewModel.getDeviceName();
                if (deviceName != null && !s.toString().equals(deviceName.getValue())) {
                    deviceName.setValue(s.toString());
                }
            }
        });
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView4.setOnClickListener(v -> {
            if (mSecondaryDeviceViewModel != null) {
                mSecondaryDeviceViewModel.showLoading();
            }
        });
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the invalidate-all bit, so the first
        // executeBindings fills every view from whatever model is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        if (BR.secondaryDeviceViewModel == variableId) {
            setSecondaryDeviceViewModel((DeviceSetupViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSecondaryDeviceViewModel(@Nullable DeviceSetupViewModel secondaryDeviceViewModel) {
        this.mSecondaryDeviceViewModel = secondaryDeviceViewModel;
        synchronized (this) {
            // Bit 0x10 is in every group mask, so a new model, or null, rebinds all four groups
            // and moves each observer to the new model's values.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.secondaryDeviceViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to the registration, and its flag is 1 << slot.
        if (localFieldId < 0 || localFieldId > 3) {
            // An id outside 0 to 3 matches none of the four registrations, so the change is
            // refused.
            return false;
        }
        synchronized (this) {
            // Example: the room index registered in slot 2 sets 1L << 2 = 0x4, and of the four
            // masks only 0x34 contains it, so only the spinner rebinds.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a change that arrives
            // during the rebind sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceSetupViewModel viewModel = mSecondaryDeviceViewModel;
        // Each mask is the value's own bit plus 0x10 and 0x20. Example: if only the name changed,
        // the flags are 0x2; 0x2 & 0x31 is 0, so the title is skipped, while 0x2 & 0x32 is 0x2, so
        // the name rebinds.
        if ((dirtyFlags & 0x31L) != 0) {
            LiveData<CharSequence> title = viewModel == null ? null : viewModel.getTitle();
            updateLiveDataRegistration(0, title);
            mboundView2.setText(title == null ? null : title.getValue());
        }
        if ((dirtyFlags & 0x32L) != 0) {
            LiveData<String> deviceName = viewModel == null ? null : viewModel.getDeviceName();
            updateLiveDataRegistration(1, deviceName);
            String name = deviceName == null ? null : deviceName.getValue();
            // A null name counts as empty, so an empty field is left alone; setText runs only on a
            // real difference.
            if (!mboundView3.getText().toString().equals(name == null ? "" : name)) {
                mboundView3.setText(name);
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ObservableField<Integer> roomIndex = viewModel == null ? null : viewModel.getRoomIndex();
            // The room index is an ObservableField, so it is watched through updateRegistration
            // rather than the LiveData form.
            updateRegistration(2, roomIndex);
            Integer index = roomIndex == null ? null : roomIndex.get();
            // The selection moves only when the index is set, an adapter is attached and the index
            // is below the adapter's count. For example, index 3 with three rooms is skipped and
            // the spinner keeps its current choice.
            if (index != null && roomSpinner.getAdapter() != null && index < roomSpinner.getAdapter().getCount()) {
                roomSpinner.setSelection(index);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            LiveData<Boolean> enabled = viewModel == null ? null : viewModel.getEnabled();
            updateLiveDataRegistration(3, enabled);
            // Only an explicit FALSE disables the button: no model, no LiveData or a null value
            // all leave it enabled.
            mboundView4.setEnabled(enabled == null || !Boolean.FALSE.equals(enabled.getValue()));
        }
    }
}
