/*
 * Keeps the four date and time texts of a restriction's daily window, and the visibility of their
 * container, in step with the restriction's observable fields, and wires each text to the
 * presenter. Setters and field-change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes just the views whose mask they
 * hit. Observable slots 0 to 4 track startDate, startTime, endDate, endTime and weeklyMode. A
 * change in slot n sets flag 0x8 shifted by n.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionPresenter;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionViewModel;

/**
 * Binds section_restriction_daily_type_ui8.xml, the one-time and daily restriction's window (hidden in weekly mode):
 * its start and end dates and times; a tap on a date opens its date picker, on a time the time picker that fills it.
 */
public class DailyRestrictionBindingImpl extends DailyRestrictionBinding {

    /**
     * With no included layouts and no id-mapped views, mapBindings finds the five views through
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
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    /**
     * flag 0x1L: restriction, flag 0x2L: viewModel, flag 0x4L: invalidate all, flags 0x8L to 0x80L: restriction.startDate,
     * startTime, endDate, endTime, weeklyMode.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DailyRestrictionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the count of bound views: index 0 is the root LinearLayout, and 1 to 4 are the
        // start date, start time, end date and end time texts, in the order executeBindings uses
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DailyRestrictionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 5 is the count of observable slots, 0 to 4, that updateRegistration may fill.
        super(bindingComponent, root, 5);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags have served mapBindings and are cleared on each view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Forces the first bind: the all-bits initial value of mDirtyFlags is replaced by 0x4,
        // which every mask in executeBindings contains.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: 0x4 alone already selects every block in
            // executeBindings, so earlier bits add nothing.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not yet consumed some change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.restriction == variableId) {
            setRestriction((AddRestrictionViewModel) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((AddRestrictionPresenter) variable);
            return true;
        }
        // Unknown ids report false, so the caller knows the variable was not taken.
        return false;
    }

    @Override
    public void setRestriction(@Nullable AddRestrictionViewModel restriction) {
        // The field is written before the flag, so a bind that sees 0x1 also reads the new
        // restriction.
        this.mRestriction = restriction;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.restriction);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AddRestrictionPresenter viewModel) {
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
        if (fieldId == BR._all) {
            synchronized (this) {
                // Slot n maps to 0x8 << n. For example, a startTime change in slot 1 sets 0x10,
                // which only the 0x15 mask picks up, so just the start time text is reset. Only
                // whole-object notifications (BR._all) mark a change.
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
            // Flags are taken and cleared under the lock, so a change arriving during the bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddRestrictionViewModel restriction = mRestriction;
        AddRestrictionPresenter viewModel = mViewModel;
        // 0xd is restriction (0x1), full rebind (0x4) and the startDate slot (0x8); the next masks
        // swap 0x8 for 0x10, 0x20, 0x40 and 0x80.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> startDate = restriction == null ? null : restriction.startDate;
            // Moves slot 0's observer to the current field, so a new restriction's field is
            // watched instead of the old one; a null restriction leaves the slot unobserved.
            updateRegistration(0, startDate);
            mboundView1.setText(startDate == null ? null : startDate.get());
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableField<String> startTime = restriction == null ? null : restriction.startTime;
            updateRegistration(1, startTime);
            mboundView2.setText(startTime == null ? null : startTime.get());
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ObservableField<String> endDate = restriction == null ? null : restriction.endDate;
            updateRegistration(2, endDate);
            mboundView3.setText(endDate == null ? null : endDate.get());
        }
        if ((dirtyFlags & 0x45L) != 0) {
            ObservableField<String> endTime = restriction == null ? null : restriction.endTime;
            updateRegistration(3, endTime);
            mboundView4.setText(endTime == null ? null : endTime.get());
        }
        if ((dirtyFlags & 0x85L) != 0) {
            ObservableBoolean weeklyMode = restriction == null ? null : restriction.weeklyMode;
            updateRegistration(4, weeklyMode);
            // The container is visible unless weeklyMode holds true; with no restriction, the
            // window shows.
            ViewBindingAdapters.setVisible(mboundView0, weeklyMode == null || !weeklyMode.get());
        }
        // 0x7: listeners change only when either variable is replaced or on a full rebind, since
        // the lambdas capture the current restriction and presenter.
        if ((dirtyFlags & 0x7L) != 0) {
            boolean bound = restriction != null && viewModel != null;
            // Unless both variables are set, every text gets a null listener and taps do nothing.
            mboundView1.setOnClickListener(!bound ? null : view -> viewModel.onStartDateClicked());
            // The presenter receives the ObservableField itself, which the picker fills; true
            // marks the start time and false, below, the end time.
            mboundView2.setOnClickListener(!bound ? null : view -> viewModel.onTimePickerRequested(restriction.startTime, true));
            mboundView3.setOnClickListener(!bound ? null : view -> viewModel.onEndDateClicked());
            mboundView4.setOnClickListener(!bound ? null : view -> viewModel.onTimePickerRequested(restriction.endTime, false));
        }
    }
}
