/*
 * Binds the weekly restriction section to an AddRestrictionViewModel and an
 * AddRestrictionPresenter. Four view-model fields, startTime, endTime, weeklyMode and
 * weekDaysRequired, sit in observable slots 0 to 3, and their changes become dirty bits 0x8 to
 * 0x40 through onFieldChange. executeBindings uses those bits to refresh only the matching text or
 * visibility. The nine click listeners are rebuilt whenever either variable changes, and they are
 * only attached when both are set.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.BR;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionPresenter;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionViewModel;
import com.lordemex.data.models.devices.pincodes.WEEK_DAYS;

/**
 * Binds section_restriction_weekly_type_ui8.xml, the weekly restriction's section of the add-restriction dialog (shown in
 * weekly mode): a day's check box toggles the day, a tap on the start or end time opens the time picker that fills it,
 * and the days-required note shows once the presenter asks for days.
 */
public class AddRestrictionsBindingImpl extends AddRestrictionsBinding {

    @NonNull
    private final View mboundView0;
    @NonNull
    private final CheckBox mboundView1;
    @NonNull
    private final CheckBox mboundView2;
    @NonNull
    private final CheckBox mboundView3;
    @NonNull
    private final CheckBox mboundView4;
    @NonNull
    private final CheckBox mboundView5;
    @NonNull
    private final CheckBox mboundView6;
    @NonNull
    private final CheckBox mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView mboundView10;

    /**
     * flag 0x1L: viewModel, flag 0x2L: presenter, flag 0x4L: invalidate all, flags 0x8L to 0x40L: viewModel.startTime,
     * endTime, weeklyMode, weekDaysRequired.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddRestrictionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven tagged views are mapped: the section root, seven day boxes at indexes 1 to 7,
        // then the start text, the end text and the days-required note.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    private AddRestrictionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These are four slots, in the order startTime, endTime, weeklyMode and weekDaysRequired,
        // as registered in executeBindings.
        super(bindingComponent, root, 4);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CheckBox) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (CheckBox) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x4, so this refreshes all four fields and
            // all listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The check and the read of the flags happen under the same lock that executeBindings
            // uses to clear them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AddRestrictionViewModel) variable);
            return true;
        }
        if (BR.presenter == variableId) {
            setPresenter((AddRestrictionPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AddRestrictionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable AddRestrictionPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bits start at 0x8 to stay clear of the three variable bits. Slot 0 gives 0x8,
                // slot 1 gives 0x10, slot 2 gives 0x20 and slot 3 gives 0x40.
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
        AddRestrictionViewModel viewModel = mViewModel;
        AddRestrictionPresenter presenter = mPresenter;
        // 0xd is viewModel, invalidate-all and startTime (0x1 | 0x4 | 0x8). For example, an
        // endTime change sets 0x10, which only the next block (0x15) matches.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> startTime = viewModel == null ? null : viewModel.startTime;
            // This moves slot 0 onto the current view model's field; with no view model the slot
            // observes nothing, and the text is cleared.
            updateRegistration(0, startTime);
            mboundView8.setText(startTime == null ? null : startTime.get());
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableField<String> endTime = viewModel == null ? null : viewModel.endTime;
            updateRegistration(1, endTime);
            mboundView9.setText(endTime == null ? null : endTime.get());
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ObservableBoolean weeklyMode = viewModel == null ? null : viewModel.weeklyMode;
            updateRegistration(2, weeklyMode);
            // The whole section is hidden while weeklyMode is false, null or absent.
            ViewBindingAdapters.setVisible(mboundView0, weeklyMode != null && weeklyMode.get());
        }
        if ((dirtyFlags & 0x45L) != 0) {
            ObservableBoolean weekDaysRequired = viewModel == null ? null : viewModel.weekDaysRequired;
            updateRegistration(3, weekDaysRequired);
            // The note shows only once weekDaysRequired is true; this file never sets that field,
            // it only observes it.
            ViewBindingAdapters.setVisible(mboundView10, weekDaysRequired != null && weekDaysRequired.get());
        }
        // 0x7 ties the listeners to viewModel, presenter and invalidate-all only, so a field
        // change such as a new startTime does not rebuild them.
        if ((dirtyFlags & 0x7L) != 0) {
            // Both variables must be set: the day boxes use only the presenter, but the time texts
            // also need the view model's fields. Until then, every listener is null.
            boolean bound = viewModel != null && presenter != null;
            // The boxes' checked state is not bound here; a tap flips the box by itself, and only
            // the day is reported to the presenter.
            mboundView1.setOnClickListener(!bound ? null : view -> presenter.onWeekDayToggled(WEEK_DAYS.MONDAY));
            mboundView2.setOnClickListener(!bound ? null : view -> presenter.onWeekDayToggled(WEEK_DAYS.TUESDAY));
            mboundView3.setOnClickListener(!bound ? null : view -> presenter.onWeekDayToggled(WEEK_DAYS.WEDNESDAY));
            mboundView4.setOnClickListener(!bound ? null : view -> presenter.onWeekDayToggled(WEEK_DAYS.THURSDAY));
            mboundView5.setOnClickListener(!bound ? null : view -> presenter.onWeekDayToggled(WEEK_DAYS.FRIDAY));
            mboundView6.setOnClickListener(!bound ? null : view -> presenter.onWeekDayToggled(WEEK_DAYS.SATURDAY));
            mboundView7.setOnClickListener(!bound ? null : view -> presenter.onWeekDayToggled(WEEK_DAYS.SUNDAY));
            // The presenter receives the field itself and a flag (true for start, false for end);
            // a value later set on that field shows in mboundView8 through slot 0.
            mboundView8.setOnClickListener(!bound ? null : view -> presenter.onTimePickerRequested(viewModel.startTime, true));
            mboundView9.setOnClickListener(!bound ? null : view -> presenter.onTimePickerRequested(viewModel.endTime, false));
        }
    }
}
