/*
 * Keeps the camera extra settings screen in step with its presenter and its model. Setters and
 * observable changes set bits in mDirtyFlags and ask for a rebind. executeBindings takes and
 * clears those bits under the lock, then redraws only the parts whose bits are set: chime row
 * visibility and radio checks come from four ObservableBooleans of the model, and click listeners
 * come from the presenter. The listeners on the observables are registered again each time the
 * model block runs, so a new model replaces the old registrations.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.cameras.constants.CamerasConstants;
import com.prilenia.devices.activities.camerasExtraSettings.CameraExtraSettingsPresenter;
import com.prilenia.devices.activities.camerasExtraSettings.ExtraSettingsViewModel;
import com.prilenia.support.binding.ViewBindingAdapters;

/**
 * Binds fragment_camera_extra_settings.xml: it holds presenterData, presenter for the layout.
 * The chime rows show when the camera reports a chime type; the type last raised by the presenter
 * (mechanical: sixthAlert, electronic: sixthEnabled, none: seventhFlag) is checked, a tap sends
 * the picked type, and the help row opens the supported chimes' page.
 */
public class CameraExtraSettingsBindingImpl extends CameraExtraSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills. Slots 0 and 7 to 11 hold
        // the views with no id entry here, and the constructor reads them by position.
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
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final RadioButton mboundView8;
    @NonNull
    private final RadioButton mboundView9;
    @NonNull
    private final RadioButton mboundView10;
    @NonNull
    private final TextView mboundView11;

    /**
     * flag 0x1L: presenterData.fourthEnabled, 0x2L: presenterData.sixthAlert, 0x4L:
     * presenterData.sixthEnabled, 0x8L: presenterData.seventhFlag, flag 0x10L: presenterData, flag
     * 0x20L: presenter, flag 0x40L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /** Local field id (1 to 3) of the chime flag raised last, 0 when none was seen. */
    private int mLastChimeField = 0;

    public CameraExtraSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: the root plus eleven views, in slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CameraExtraSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local fields, ids 0 to 3, match the four observables registered in
        // executeBindings. Slots 1 to 6 go to the named views of the base class.
        super(bindingComponent, root, 4, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (Switch) bindings[4], (Switch) bindings[5], (SeekBar) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (RadioButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (RadioButton) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (RadioButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them. 0x40 alone meets every mask in
            // executeBindings (0x5f, 0x52, 0x54, 0x58, 0x60), so one pass redraws everything.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending. Bits are cleared only at the start of
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the two variable ids of this layout; any other id gives false. A
        // value of the wrong type throws ClassCastException at the cast.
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
            // Bit 0x10 makes the next pass read all four observables again and register their
            // listeners again, since a new model brings new observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.presenterData);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable CameraExtraSettingsPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // Bit 0x20 reaches only the listener block (mask 0x60). The chime checks are not
            // recomputed for a new presenter.
            mDirtyFlags |= 0x20L;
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
        // Only local fields 0 to 3 exist. Other ids are ignored, and false tells the base class
        // nothing changed.
        if (localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            // Local field n maps to bit 1 << n. For example, field 0 gives 0x1 (fourthEnabled) and
            // field 3 gives 0x8 (seventhFlag).
            mDirtyFlags |= 1L << localFieldId;
            // Field 0 controls row visibility, not a chime type, so it never becomes the last
            // chime. A flag turning false is not recorded either, so the previous value stays.
            if (localFieldId > 0 && object instanceof ObservableBoolean && ((ObservableBoolean) object).get()) {
                mLastChimeField = localFieldId;
            }
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int lastChimeField;
        // Copies and clears the flags under the lock. Changes that arrive while views are updated
        // then set fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            lastChimeField = mLastChimeField;
        }
        CameraExtraSettingsPresenter presenter = mPresenter;
        ExtraSettingsViewModel presenterData = mPresenterData;
        // 0x5f is 0x40 | 0x10 | 0x8 | 0x4 | 0x2 | 0x1: any model flag, a new model or invalidate
        // all. A 0x20 change alone skips this block.
        if ((dirtyFlags & 0x5fL) != 0) {
            ObservableBoolean chimeShown = presenterData == null ? null : presenterData.getFourthEnabled();
            ObservableBoolean mechanical = presenterData == null ? null : presenterData.getSixthAlert();
            ObservableBoolean electronic = presenterData == null ? null : presenterData.getSixthEnabled();
            ObservableBoolean noChime = presenterData == null ? null : presenterData.getSeventhFlag();
            // updateRegistration with a null observable drops the listener on that local field, so
            // a cleared model stops reporting changes.
            updateRegistration(0, chimeShown);
            updateRegistration(1, mechanical);
            updateRegistration(2, electronic);
            updateRegistration(3, noChime);
            // With no model, or with fourthEnabled false, the chime row is hidden.
            ViewBindingAdapters.setVisible(mboundView7, chimeShown != null && chimeShown.get());
            // The presenter only raises these flags: the one raised last is the camera's type.
            int chime = 0;
            // Each mask joins a flag's own bit with 0x10 and 0x40; for example, 0x52 = 0x40 | 0x10
            // | 0x2. So a flag counts only when it changed or everything was reloaded, and among
            // the flags that hold, the later check wins.
            if ((dirtyFlags & 0x52L) != 0 && mechanical != null && mechanical.get()) {
                chime = 1;
            }
            if ((dirtyFlags & 0x54L) != 0 && electronic != null && electronic.get()) {
                chime = 2;
            }
            if ((dirtyFlags & 0x58L) != 0 && noChime != null && noChime.get()) {
                chime = 3;
            }
            // Example: after invalidate all with mechanical and noChime both true, the checks
            // above give 3. If mLastChimeField is 1 and mechanical is still true, chime becomes 1.
            ObservableBoolean lastChime = lastChimeField == 1 ? mechanical : lastChimeField == 2 ? electronic : lastChimeField == 3 ? noChime : null;
            if (chime != 0 && lastChime != null && lastChime.get()) {
                chime = lastChimeField;
            }
            // When no type holds (chime is 0), the radio buttons keep their previous checks.
            if (chime != 0) {
                mboundView8.setChecked(chime == 1);
                mboundView9.setChecked(chime == 2);
                mboundView10.setChecked(chime == 3);
            }
        }
        // 0x60 = 0x40 | 0x20, so listeners change only with a new presenter or invalidate all.
        // With no presenter, every listener is removed.
        if ((dirtyFlags & 0x60L) != 0) {
            // Each lambda captures this pass's presenter. A later setPresenter takes effect only
            // after the next executeBindings.
            mboundView8.setOnClickListener(presenter == null ? null : view -> presenter.onSensitivityPicked(CamerasConstants.MECHANICAL_CHIME_TYPE));
            mboundView9.setOnClickListener(presenter == null ? null : view -> presenter.onSensitivityPicked(CamerasConstants.ELECTRICAL_CHIME_TYPE));
            mboundView10.setOnClickListener(presenter == null ? null : view -> presenter.onSensitivityPicked(CamerasConstants.NO_CHIME_TYPE));
            mboundView11.setOnClickListener(presenter == null ? null : view -> presenter.onChimesHelpClicked());
            statusLedSwitch.setOnClickListener(presenter == null ? null : view -> presenter.updateStatusLedMode());
            recordWhenMotionSwitch.setOnClickListener(presenter == null ? null : view -> presenter.updateRecordOnMotion());
            dayTv.setOnClickListener(presenter == null ? null : view -> presenter.onDayModeSelected());
            nightTv.setOnClickListener(presenter == null ? null : view -> presenter.onNightModeSelected());
            autoTv.setOnClickListener(presenter == null ? null : view -> presenter.setAutoDayNight());
        }
    }
}
