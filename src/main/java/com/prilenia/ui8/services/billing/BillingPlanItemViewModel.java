/*
 * Holds one billing plan row for data binding: the plan and its display texts fixed at
 * construction, plus an observable checked flag that starts false and that a layout can watch or
 * change. toString reports only the name and the current check state.
 */
package com.prilenia.ui8.services.billing;

import androidx.databinding.ObservableBoolean;

import com.lordemex.data.service.mios.models.services.plans.Plan;

public class BillingPlanItemViewModel {
    public final Plan plan;
    public final CharSequence name;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final ObservableBoolean isChecked = new ObservableBoolean(false);

    public BillingPlanItemViewModel(Plan plan, CharSequence name, CharSequence subtitle, CharSequence description) {
        this.plan = plan;
        this.name = name;
        this.subtitle = subtitle;
        this.description = description;
    }

    @Override
    public String toString() {
        return "BillingPlanItemViewModel{name="+name+", isChecked="+isChecked.get()+"}";
    }

}
