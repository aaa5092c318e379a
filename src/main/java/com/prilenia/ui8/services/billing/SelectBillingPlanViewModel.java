/*
 * Builds the data-binding setup for the plan-selection list. The items list starts empty and can
 * hold both plan rows and a footer, and OnItemBindClass picks the layout from each item's class
 * while binding every item through the same variable id. The loading flag starts false, and the
 * footer is built with the presenter.
 */
package com.prilenia.ui8.services.billing;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class SelectBillingPlanViewModel {
    public final ObservableList<Object> items;
    public final BillingPlanFooterViewModel footer;
    public final OnItemBindClass<Object> itemBinding;
    public final ObservableBoolean loading;

    public SelectBillingPlanViewModel(BillingPlanPresenter presenter) {
        items = new ObservableArrayList<>();
        OnItemBindClass<Object> itemView = new OnItemBindClass<>();
        // 23 is the data binding variable id used by both layouts
        itemView.map(BillingPlanFooterViewModel.class, 23, R.layout.select_billing_plan_footer_ui8);
        itemView.map(BillingPlanItemViewModel.class, 23, R.layout.select_billing_plan_list_item_ui8);
        itemBinding = itemView;
        loading = new ObservableBoolean(false);

        footer = new BillingPlanFooterViewModel(presenter);
    }
}
