/*
 * Links a ScheduleTriggerViewModel to a MonthDaysView and to the included day/time footer binding.
 * Data flows both ways. Tapped days go to the view model through setDaysOfMonth, and the observed
 * daysOfMonth LiveData drives which days are shown selected. setScheduleState sets flag 0x2, and a
 * LiveData change arriving through onFieldChange sets 0x1. executeBindings takes and clears the
 * flags, redoes only the affected bindings, and then flushes the footer. invalidateAll and
 * setLifecycleOwner are passed on to the footer, so both bindings stay in step.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleTriggerViewModel;
import com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets.MonthDaysView;
import com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets.MonthDaysViewKt;
import java.util.List;

/**
 * Binds schedule_monthly_fragment.xml to MonthlyScheduleBinding: it holds scheduleState and binds the included schedule_day_time_layout along with it.
 */
public class MonthlyScheduleBindingImpl extends MonthlyScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table is sized to the 3 binding slots. Slot 0, the root, includes
        // schedule_day_time_layout, whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"schedule_day_time_layout"}, new int[] {1}, new int[] {R.layout.schedule_day_time_layout});
        sViewsWithIds = new SparseIntArray();
        // monthDays takes slot 2, after the include.
        sViewsWithIds.put(R.id.monthDays, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: scheduleState.daysOfMonth, flag 0x2L: scheduleState, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MonthlyScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MonthlyScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, and slot 0 holds the daysOfMonth LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1, (ScheduleDayTimeBinding) bindings[1], (MonthDaysView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than OR-ed, because 0x4 alone already passes every
            // mask in executeBindings.
            mDirtyFlags = 0x4L;
        }
        // The footer has its own flags, so it has to be invalidated separately to be fully
        // redrawn.
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the footer counts as pending here too, because executeBindingsOn(footer)
        // only runs as part of this binding's pass.
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.scheduleState == variableId) {
            setScheduleState((ScheduleTriggerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setScheduleState(@Nullable ScheduleTriggerViewModel scheduleState) {
        this.scheduleState = scheduleState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.scheduleState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only changes of field 0 reported for the whole object (BR._all) set 0x1. Any other field
        // id returns false and leaves the flags as they are.
        if (localFieldId == 0 && fieldId == BR._all) {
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
            // The flags are copied and cleared inside one lock. A change that arrives during the
            // pass then sets fresh flags and leads to another rebind, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleTriggerViewModel scheduleState = this.scheduleState;
        // The mask 0x6 means scheduleState changed or everything was invalidated. A change in
        // daysOfMonth alone gives 0x1, and 0x1 & 0x6 is 0, so the listener and the footer are not
        // rewired.
        if ((dirtyFlags & 0x6L) != 0) {
            // The day time below the days edits the same schedule; a tapped day goes to the view
            // model.
            footer.setSchedule(scheduleState);
            MonthDaysViewKt.bindMonthDaysSelectionListener(monthDays, scheduleState == null ? null : days -> scheduleState.setDaysOfMonth(days));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<List<Integer>> days = scheduleState == null ? null : scheduleState.getDaysOfMonth();
            // Registering slot 0 again replaces the LiveData observed before. Switching view
            // models, or setting null, therefore stops updates from the old days list.
            updateLiveDataRegistration(0, days);
            // This is null both when there is no view model and when the LiveData holds no value
            // yet.
            MonthDaysViewKt.bindMonthSelectedDays(monthDays, days == null ? null : days.getValue());
        }
        // The footer's pending bindings are run inside this same pass, after its schedule was set
        // above.
        executeBindingsOn(footer);
    }
}
