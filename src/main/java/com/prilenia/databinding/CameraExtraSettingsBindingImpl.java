package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.devices.activities.camerasExtraSettings.CameraExtraSettingsPresenter;
import com.prilenia.devices.activities.camerasExtraSettings.ExtraSettingsViewModel;

/**
 * Binds fragment_camera_extra_settings.xml: it holds presenterData, presenter for the layout.
 */
public class CameraExtraSettingsBindingImpl extends CameraExtraSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dayTv, 1);
        sViewsWithIds.put(R.id.nightTv, 2);
        sViewsWithIds.put(R.id.autoTv, 3);
        sViewsWithIds.put(R.id.statusLedSwitch, 4);
        sViewsWithIds.put(R.id.recordWhenMotionSwitch, 5);
        sViewsWithIds.put(R.id.sensitivitySeekBar, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: presenterData, flag 0x2L: presenter, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CameraExtraSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CameraExtraSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (Switch) bindings[4], (Switch) bindings[5], (SeekBar) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.presenterData == variableId) {
            setPresenterData((ExtraSettingsViewModel) variable);
            return true;
        }
        if (BR.presenter == variableId) {
            setPresenter((CameraExtraSettingsPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenterData(@Nullable ExtraSettingsViewModel presenterData) {
        this.mPresenterData = presenterData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenterData);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable CameraExtraSettingsPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        CameraExtraSettingsPresenter presenter = mPresenter;
        if ((dirtyFlags & 0x6L) != 0) {
            statusLedSwitch.setOnClickListener(presenter == null ? null : view -> presenter.updateStatusLedMode());
            recordWhenMotionSwitch.setOnClickListener(presenter == null ? null : view -> presenter.updateRecordOnMotion());
            dayTv.setOnClickListener(presenter == null ? null : view -> presenter.onDayModeSelected());
            nightTv.setOnClickListener(presenter == null ? null : view -> presenter.onNightModeSelected());
            autoTv.setOnClickListener(presenter == null ? null : view -> presenter.setAutoDayNight());
        }
    }
}
