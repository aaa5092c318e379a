/*
 * Binds the weekly schedule screen to a ScheduleTriggerViewModel: a WeekDaysView shows and edits
 * the selected days, and the included schedule_day_time_layout binding, held in includedToolbar,
 * receives the same view model. The days LiveData is local field 0; a change to it sets 0x1L and
 * redraws the selected days. A new view model or invalidateAll also rewires the day listener and
 * hands the model to the included binding. The included binding is invalidated, checked for
 * pending work and executed together with this one.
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
import com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets.WeekDaysView;
import com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets.WeekDaysViewKt;
import java.util.List;

/**
 * Binds schedule_weekly_fragment.xml to ScheduleWeeklyFragmentBinding: it holds viewModel and binds the included schedule_day_time_layout along with it.
 */
public class ScheduleWeeklyFragmentBindingImpl extends ScheduleWeeklyFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 is the root, which includes schedule_day_time_layout into slot 1, and
        // slot 2 is the WeekDaysView found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"schedule_day_time_layout"}, new int[] {1}, new int[] {R.layout.schedule_day_time_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.weekDaysView, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel.daysOfWeek, flag 0x2L: viewModel, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ScheduleWeeklyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ScheduleWeeklyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the days LiveData.
        super(bindingComponent, root, 1, (ScheduleDayTimeBinding) bindings[1], (WeekDaysView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value; 0x4L is in both masks of executeBindings, so a
            // full rebind runs every block.
            mDirtyFlags = 0x4L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ScheduleTriggerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ScheduleTriggerViewModel viewModel) {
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
        // Passed on so the included binding observes its LiveData under the same owner.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the days LiveData (field 0) reporting a whole-value change sets a flag; anything
        // else is ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleTriggerViewModel viewModel = this.mViewModel;
        // 0x6L is a new view model or invalidate all; a change to the days alone does not rewire
        // the listener.
        if ((dirtyFlags & 0x6L) != 0) {
            // The day time below the days edits the same schedule; a tapped day goes to the view
            // model.
            includedToolbar.setSchedule(viewModel);
            WeekDaysViewKt.bindWeekDaysSelectionListener(weekDaysView, viewModel == null ? null : days -> viewModel.setDaysOfWeek(days));
        }
        // 0x7L adds the days flag, so the selection is redrawn on each days change as well as on a
        // new model; a null model or value passes null to the view.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<List<Integer>> days = viewModel == null ? null : viewModel.getDaysOfWeek();
            // Registering null once the model is gone removes the observer on the old days
            // LiveData.
            updateLiveDataRegistration(0, days);
            WeekDaysViewKt.bindWeekSelectedDays(weekDaysView, days == null ? null : days.getValue());
        }
        // The included binding's pending work runs on every pass.
        executeBindingsOn(includedToolbar);
    }
}
