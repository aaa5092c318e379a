package com.prilenia.databinding;

import android.view.View;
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

    private static final WEEK_DAYS[] DAYS = {WEEK_DAYS.MONDAY, WEEK_DAYS.TUESDAY, WEEK_DAYS.WEDNESDAY, WEEK_DAYS.THURSDAY,
            WEEK_DAYS.FRIDAY, WEEK_DAYS.SATURDAY, WEEK_DAYS.SUNDAY};

    /** The root, the days' check boxes (1 to 7), the start and end times (8, 9) and the days-required note (10). */
    private final View[] views;

    /**
     * flag 0x1L: viewModel, flag 0x2L: presenter, flag 0x4L: invalidate all, flags 0x8L to 0x40L: viewModel.startTime,
     * endTime, weeklyMode, weekDaysRequired.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddRestrictionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    private AddRestrictionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        views = new View[bindings.length];
        for (int i = 0; i < bindings.length; i++) {
            views[i] = (View) bindings[i];
            views[i].setTag(null);
        }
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
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> startTime = viewModel == null ? null : viewModel.startTime;
            updateRegistration(0, startTime);
            ((android.widget.TextView) views[8]).setText(startTime == null ? null : startTime.get());
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableField<String> endTime = viewModel == null ? null : viewModel.endTime;
            updateRegistration(1, endTime);
            ((android.widget.TextView) views[9]).setText(endTime == null ? null : endTime.get());
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ObservableBoolean weeklyMode = viewModel == null ? null : viewModel.weeklyMode;
            updateRegistration(2, weeklyMode);
            ViewBindingAdapters.setVisible(views[0], weeklyMode != null && weeklyMode.get());
        }
        if ((dirtyFlags & 0x45L) != 0) {
            ObservableBoolean weekDaysRequired = viewModel == null ? null : viewModel.weekDaysRequired;
            updateRegistration(3, weekDaysRequired);
            ViewBindingAdapters.setVisible(views[10], weekDaysRequired != null && weekDaysRequired.get());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            boolean bound = viewModel != null && presenter != null;
            for (int day = 0; day < DAYS.length; day++) {
                WEEK_DAYS weekDay = DAYS[day];
                views[day + 1].setOnClickListener(!bound ? null : view -> presenter.onWeekDayToggled(weekDay));
            }
            views[8].setOnClickListener(!bound ? null : view -> presenter.onTimePickerRequested(viewModel.startTime, true));
            views[9].setOnClickListener(!bound ? null : view -> presenter.onTimePickerRequested(viewModel.endTime, false));
        }
    }
}
