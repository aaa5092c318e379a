/*
 * Base binding for the monthly schedule layout, with a MonthDaysView and an included
 * ScheduleDayTimeBinding footer, holding a ScheduleTriggerViewModel. The static inflate methods
 * build it from the layout resource.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleTriggerViewModel;
import com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets.MonthDaysView;

public abstract class MonthlyScheduleBinding extends ViewDataBinding {

    /**
     * Inflates with no parent and without attaching, using the default binding component.
     */
    public static MonthlyScheduleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MonthlyScheduleBinding inflate(LayoutInflater inflater,
            Object component) {
        // inflateInternal inflates schedule_monthly_fragment and returns its binding; the cast
        // expects that binding to be a MonthlyScheduleBinding.
        return (MonthlyScheduleBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.schedule_monthly_fragment, null, false, component);
    }
    // variables
    protected ScheduleTriggerViewModel scheduleState;
    // views
    public final ScheduleDayTimeBinding footer;
    public final MonthDaysView monthDays;

    protected MonthlyScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount 
            , ScheduleDayTimeBinding i0, MonthDaysView i1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = i0;
        setContainedBinding(i0);
        this.monthDays = i1;
    }
    public abstract void setScheduleState(ScheduleTriggerViewModel scheduleState);

    /**
     * Returns the last stored state, or null before any has been stored.
     */
    public ScheduleTriggerViewModel getScheduleState() {
        return scheduleState;
    }
}
