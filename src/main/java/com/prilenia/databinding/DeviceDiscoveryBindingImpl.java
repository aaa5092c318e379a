/*
 * Connects a layout made of a root linear layout, a text view and a button to a
 * DeviceDiscoveryViewModel. setViewModel or setVariable stores the model and marks it dirty.
 * requestRebind later runs executeBindings, which reads the model's title LiveData, registers it
 * as observed field 0 and copies its current value into the text view. When that LiveData changes,
 * onFieldChange sets the title flag and the same pass runs again. A tap on the button calls
 * publishProgress on whatever model is set at that moment, and every read or write of the dirty
 * flags holds this object's lock.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.learningmode.devicediscovery.DeviceDiscoveryViewModel;

/**
 * Binds activity_device_discovery.xml: it holds viewModel for the layout.
 */
public class DeviceDiscoveryBindingImpl extends DeviceDiscoveryBinding {

    /**
     * There are no included layouts and no id lookups, so mapBindings finds all three views by
     * their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The screen's title. */
    @NonNull
    private final TextView mboundView1;
    /** Shows the discovery's progress (publishProgress). */
    @NonNull
    private final Button mboundView2;

    /**
     * flag 0x1L: viewModel.title, 0x2L: viewModel, 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceDiscoveryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has three slots: index 0 is the root, 1 the title text and 2 the
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DeviceDiscoveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, the title LiveData, which executeBindings
        // registers as id 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        // The listener reads mViewModel at click time, so a tap before any model is set, or after
        // it is set to null, does nothing.
        this.mboundView2.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.publishProgress();
            }
        });
        setRootTag(root);
        // This replaces the all-ones starting value of mDirtyFlags with the single invalidate flag
        // and schedules the first bind.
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
        if (BR.viewModel == variableId) {
            setViewModel((DeviceDiscoveryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DeviceDiscoveryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR-ing keeps flags that are already pending, so a title change and a model change
            // before the next pass are both handled by one executeBindings.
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
        // Only field 0, the title LiveData, is ever registered, so any other id is reported as not
        // handled.
        if (localFieldId == 0) {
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
            // Flags are copied and cleared under the lock, so a change that arrives while the
            // views are being set marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 covers all three flags: a new model, a new title value or invalidateAll each cause
        // the title to be read again.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<CharSequence> title = mViewModel == null ? null : mViewModel.getTitle();
            // Registering a null title drops the observer on the previous model's LiveData.
            updateLiveDataRegistration(0, title);
            mboundView1.setText(title == null ? null : title.getValue());
        }
    }
}
