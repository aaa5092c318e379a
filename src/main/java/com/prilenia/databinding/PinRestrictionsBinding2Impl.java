/*
 * Binds three restriction-type radio buttons to an AddRestrictionViewModel and an
 * AddRestrictionPresenter. Both must be set through their two setters, because setVariable accepts
 * no id. Four observable booleans of the view model are watched through slots 0 to 3; they drive
 * each button's checked state and whether the first button is enabled. The presenter only supplies
 * click handlers. Each setter and each field change sets its own dirty bit, and executeBindings
 * redraws just the views whose masks include those bits.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.BR;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionPresenter;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionViewModel;

/**
 * Binds tab_selection_restriction_type_ui8.xml, the add-restriction dialog's choice of restriction type: one time (while
 * restrictions are enabled), daily or weekly, each checked in its mode and handing its choice to the presenter.
 */
public class PinRestrictionsBinding2Impl extends PinRestrictionsBinding2 {

    @NonNull
    private final RadioButton mboundView1;
    @NonNull
    private final RadioButton mboundView2;
    @NonNull
    private final RadioButton mboundView3;

    /**
     * flag 0x1L: restrictionViewModel, flag 0x2L: restrictionItemViewModel, flag 0x4L: invalidate all, flags 0x8L to
     * 0x40L: restrictionViewModel.oneTimeMode, dailyMode, weeklyMode, restrictionsEnabled.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PinRestrictionsBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 views come back: the root at index 0 and the three buttons; no id-only views or
        // includes are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private PinRestrictionsBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RadioButton) bindings[3];
        this.mboundView3.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false unconditionally, so a generic setVariable call binds nothing and callers
        // must use the typed setters.
        return false;
    }

    @Override
    public void setRestrictionViewModel(@Nullable AddRestrictionViewModel restrictionViewModel) {
        this.mRestrictionViewModel = restrictionViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setRestrictionItemViewModel(@Nullable AddRestrictionPresenter restrictionItemViewModel) {
        this.mRestrictionItemViewModel = restrictionItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Field bits start at 0x8 because 0x1, 0x2 and 0x4 already belong to the two
                // variables and to invalidate all. Slot 3, restrictionsEnabled, sets 0x8 << 3 =
                // 0x40.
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
            // Reading and zeroing under the lock lets a change during the pass set bits for a
            // later rebind.
            mDirtyFlags = 0;
        }
        AddRestrictionViewModel restrictionViewModel = mRestrictionViewModel;
        AddRestrictionPresenter restrictionItemViewModel = mRestrictionItemViewModel;
        // 0xd = 0x1 | 0x4 | 0x8, meaning a new view model, invalidate all or a oneTimeMode change.
        // The next three masks follow the same pattern with 0x10, 0x20 and 0x40.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableBoolean oneTimeMode = restrictionViewModel == null ? null : restrictionViewModel.oneTimeMode;
            updateRegistration(0, oneTimeMode);
            mboundView1.setChecked(oneTimeMode != null && oneTimeMode.get());
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableBoolean dailyMode = restrictionViewModel == null ? null : restrictionViewModel.dailyMode;
            updateRegistration(1, dailyMode);
            mboundView2.setChecked(dailyMode != null && dailyMode.get());
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ObservableBoolean weeklyMode = restrictionViewModel == null ? null : restrictionViewModel.weeklyMode;
            updateRegistration(2, weeklyMode);
            mboundView3.setChecked(weeklyMode != null && weeklyMode.get());
        }
        if ((dirtyFlags & 0x45L) != 0) {
            ObservableBoolean restrictionsEnabled = restrictionViewModel == null ? null : restrictionViewModel.restrictionsEnabled;
            updateRegistration(3, restrictionsEnabled);
            // Only the one-time button depends on restrictionsEnabled; this flag does not touch
            // the daily and weekly buttons.
            ViewBindingAdapters.setEnabled(mboundView1, restrictionsEnabled != null && restrictionsEnabled.get());
        }
        // 0x6 means the presenter was replaced or everything was invalidated. View model changes
        // leave the listeners as they are, and a null presenter removes all three.
        if ((dirtyFlags & 0x6L) != 0) {
            AddRestrictionPresenter presenter = restrictionItemViewModel;
            mboundView1.setOnClickListener(presenter == null ? null : view -> presenter.onOneTimeSelected());
            mboundView2.setOnClickListener(presenter == null ? null : view -> presenter.onDailySelected());
            mboundView3.setOnClickListener(presenter == null ? null : view -> presenter.onWeeklySelected());
        }
    }
}
