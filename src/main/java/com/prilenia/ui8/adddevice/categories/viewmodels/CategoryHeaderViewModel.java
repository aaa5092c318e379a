/*
 * Header row view model that records its position, the CategoryKey it heads, and an observable
 * expanded flag a data-bound layout can watch.
 */
package com.prilenia.ui8.adddevice.categories.viewmodels;

import androidx.databinding.ObservableBoolean;

import com.prilenia.support.ResultListener;
import com.prilenia.ui8.adddevice.categories.items.CategoryItem;
import com.prilenia.ui8.adddevice.categories.items.CategoryKey;

public class CategoryHeaderViewModel extends BaseCategoryViewModel {

    public final int index;
    public final CategoryKey categoryKey;
    /**
     * Created false and then set from the constructor argument, so the starting state is whatever
     * the caller passes.
     */
    public final ObservableBoolean isExpanded = new ObservableBoolean(false);

    public CategoryHeaderViewModel(int index, ResultListener<CategoryItem> clickListener, CategoryKey categoryKey, boolean isExpanded) {
        super(clickListener);
        this.index = index;
        this.categoryKey = categoryKey;
        this.isExpanded.set(isExpanded);

    }
}
