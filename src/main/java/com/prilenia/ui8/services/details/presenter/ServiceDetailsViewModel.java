/*
 * State that the details layout binds to: one observable list mixing the header object with mapped
 * entries, an item binding that picks a layout by each element's class, a message, and three
 * visibility flags. The fragment owns a single instance and mutates it in place, and data binding
 * pushes every change to the views.
 */
package com.prilenia.ui8.services.details.presenter;

import android.annotation.SuppressLint;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

@SuppressLint("SupportAnnotationUsage")
public class ServiceDetailsViewModel {

    public final DetailsHeaderViewModel header;
    /**
     * Element types must be ServiceListEntry or DetailsHeaderViewModel, since only those classes
     * are mapped to layouts below.
     */
    public final ObservableList<Object> items = new ObservableArrayList<>();
    public final OnItemBindClass<Object> adapter = new OnItemBindClass<>();
    public final ObservableField<CharSequence> message;
    public final ObservableBoolean hasAvailabilityConditions;
    public final ObservableBoolean hasServiceNotAvailableText;
    public final ObservableBoolean showManagePayments;

    public ServiceDetailsViewModel() {
        // 23 is the binding variable id used by both item layouts
        adapter.map(ServiceListEntry.class, 23, R.layout.additional_service_details_list_item_ui8);
        adapter.map(DetailsHeaderViewModel.class, 23, R.layout.additional_service_details_header_item);
        // Created once and reused as the list's first element each time the items are rebuilt.
        header = new DetailsHeaderViewModel();

        // Starts as an empty string rather than null, and the three flags below all start false.
        message = new ObservableField<>("");
        hasAvailabilityConditions = new ObservableBoolean(false);
        hasServiceNotAvailableText = new ObservableBoolean(false);
        showManagePayments = new ObservableBoolean(false);
    }
}
