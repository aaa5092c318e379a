/*
 * Holds the row state the controller list layout binds to. setControllers turns controller data
 * into row view models, and the diffing list compares old and new rows by pkDevice and by their
 * shown fields, so only changed rows are rebound.
 */
package com.prilenia.ui8.controllers.select;

import androidx.databinding.ObservableBoolean;

import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

/**
 * What the controller list layout binds: the rows, how each is bound, and whether the add button
 * shows.
 */
public class SelectControllerBindings {
    public final ObservableBoolean enabled = new ObservableBoolean(true);
    public final ItemBinding<ControllerItemViewModel> itemBinding =
            ItemBinding.of(BR.controllerSelectState, R.layout.controller_select_item);
    public final BindingRecyclerViewAdapter<ControllerItemViewModel> adapter = new BindingRecyclerViewAdapter<>();
    public final DiffObservableList<ControllerItemViewModel> items =
            new DiffObservableList<>(new DiffObservableList.Callback<ControllerItemViewModel>() {
                @Override
                public boolean areItemsTheSame(ControllerItemViewModel oldItem, ControllerItemViewModel newItem) {
                    // A row whose pkDevice is null never matches an earlier row, so it is treated
                    // as new on each update.
                    return oldItem.isSameItem(newItem);
                }

                @Override
                public boolean areContentsTheSame(ControllerItemViewModel oldItem, ControllerItemViewModel newItem) {
                    return oldItem.hasSameContents(newItem);
                }
            });

    /** Rows in the controllers' index order; every row but the last has a divider. */
    public void setControllers(Collection<ControllerItemData> controllers, ControllerItemViewModel.StringFilter listener) {
        List<ControllerItemData> sorted = new ArrayList<>(controllers);
        // The copy is sorted, leaving the caller's collection untouched; indexes 3, 1, 2 come out
        // as 1, 2, 3, and List.sort keeps equal indexes in their incoming order.
        sorted.sort(Comparator.comparingInt(item -> item.index));
        List<ControllerItemViewModel> rows = new ArrayList<>();
        for (int i = 0; i < sorted.size(); i++) {
            // With three rows, i = 0 and 1 are below 2 and get dividers while i = 2 does not; no
            // controllers give no rows.
            rows.add(new ControllerItemViewModel(sorted.get(i), listener, i < sorted.size() - 1));
        }
        items.update(rows);
    }
}
