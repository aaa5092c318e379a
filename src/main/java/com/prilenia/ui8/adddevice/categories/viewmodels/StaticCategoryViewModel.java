/*
 * Row view model for a StaticCategoryItem that exposes its three resource ids as observable ints
 * for binding, plus getters for the item and listener.
 */
package com.prilenia.ui8.adddevice.categories.viewmodels;

import androidx.databinding.ObservableInt;

import com.prilenia.support.ResultListener;
import com.prilenia.ui8.adddevice.categories.items.CategoryItem;
import com.prilenia.ui8.adddevice.categories.items.StaticCategoryItem;

public final class StaticCategoryViewModel extends BaseCategoryViewModel {
    private final StaticCategoryItem staticCategoryItem;
    /**
     * Holds the same listener object passed to super, so getClickListener returns the same
     * reference as the inherited clickListener field.
     */
    private final ResultListener<CategoryItem> clickListener2;
    private final ObservableInt nameRes;
    private final ObservableInt descriptionRes;
    private final ObservableInt iconRes;

    public StaticCategoryViewModel(StaticCategoryItem staticCategoryItem, ResultListener<CategoryItem> clickListener) {
        super(clickListener);
        this.staticCategoryItem = staticCategoryItem;
        this.clickListener2 = clickListener;
        // Each observable starts with the item's id; the item's fields are final, so later changes
        // can only come from setting these observables.
        this.nameRes = new ObservableInt(staticCategoryItem.getNameRes());
        this.descriptionRes = new ObservableInt(staticCategoryItem.getDescriptionRes());
        this.iconRes = new ObservableInt(staticCategoryItem.getIconRes());
    }


    public final StaticCategoryItem getStaticCategoryItem() {
        return this.staticCategoryItem;
    }

    public final ResultListener<CategoryItem> getClickListener() {
        return this.clickListener2;
    }

    public final ObservableInt getNameRes() {
        return this.nameRes;
    }

    public final ObservableInt getDescriptionRes() {
        return this.descriptionRes;
    }

    public final ObservableInt getIconRes() {
        return this.iconRes;
    }
}
