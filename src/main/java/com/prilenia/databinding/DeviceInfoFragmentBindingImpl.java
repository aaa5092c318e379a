/*
 * Shows a DeviceInfoData in three text views (name, product id and DSK code) under an included
 * title_layout binding. setDeviceInfo or setVariable stores the object and sets flag 0x1.
 * executeBindings then reads the three getters once, writes them, and finally runs the included
 * title binding's pending work. No fields are observed, so the texts change only when a new object
 * is set or everything is invalidated, not when the object itself changes.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.info.DeviceInfoData;

/**
 * Binds device_info_fragment.xml to DeviceInfoFragmentBinding: it holds deviceInfo and binds the included title_layout along with it.
 */
public class DeviceInfoFragmentBindingImpl extends DeviceInfoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: the root at 0, five views found by id at 1 to 5, the title include at 6 and
        // the DSK text at 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"title_layout"}, new int[] {6}, new int[] {R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deviceTypeLabel, 1);
        sViewsWithIds.put(R.id.firstText, 2);
        sViewsWithIds.put(R.id.deviceModelLabel, 3);
        sViewsWithIds.put(R.id.secondText, 4);
        // The three labels are only located; executeBindings writes only to firstText, secondText
        // and slot 7.
        sViewsWithIds.put(R.id.softwareVersionLabel, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The value under softwareVersionLabel: the device's DSK. */
    @NonNull
    private final TextView mboundView7;

    /**
     * flag 0x1L: deviceInfo, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceInfoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DeviceInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TitleLayoutBinding) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // This also resets the included title, so both rebind fully.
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
        // Pending work in the included title counts as pending here as well.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.deviceInfo == variableId) {
            setDeviceInfo((DeviceInfoData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDeviceInfo(@Nullable DeviceInfoData deviceInfo) {
        this.deviceInfo = deviceInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deviceInfo);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls before the next pass are handled by one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title gets the same lifecycle owner, so it observes with the same
        // lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy makes the three getters read one object even if setDeviceInfo runs
        // meanwhile.
        DeviceInfoData deviceInfo = this.deviceInfo;
        // 0x3 covers a new deviceInfo or invalidate all; with a null deviceInfo all three texts
        // are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            firstText.setText(deviceInfo == null ? null : deviceInfo.getDeviceName());
            secondText.setText(deviceInfo == null ? null : deviceInfo.getProductId());
            mboundView7.setText(deviceInfo == null ? null : deviceInfo.getDskCode());
        }
        // The included title's own pass runs after this one.
        executeBindingsOn(titleLayout);
    }
}
