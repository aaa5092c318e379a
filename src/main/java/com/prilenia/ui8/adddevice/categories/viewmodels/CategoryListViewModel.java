/*
 * Holds the observable list of category row view models, an item binding that chooses each row's
 * layout from its view model class, and an isEmpty flag for the view.
 */
package com.prilenia.ui8.adddevice.categories.viewmodels;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class CategoryListViewModel {


    public final ObservableBoolean isEmpty = new ObservableBoolean();
    public final ObservableList<BaseCategoryViewModel> items = new ObservableArrayList<>();
    // 13 is the generated binding variable id the item layouts are bound with
    public final ItemBinding<BaseCategoryViewModel> itemBinding = ItemBinding.of(
            (itemBinding, index, item) -> itemBinding.set(13, getLayoutId(item)));

    /**
     * Checks run in order and the last line is the fallback, so any other BaseCategoryViewModel
     * subclass, CategorySummaryViewModel included, is shown with the kit device layout.
     */
    private static int getLayoutId(Object item) {
        if (item instanceof CategoryHeaderViewModel) return R.layout.item_add_device_category_header;
        if (item instanceof CategoryViewModel) return R.layout.item_add_device_category;
        if (item instanceof StaticCategoryViewModel) return R.layout.item_add_device_static_category;
        return R.layout.item_add_device_kit_device;
    }
}
