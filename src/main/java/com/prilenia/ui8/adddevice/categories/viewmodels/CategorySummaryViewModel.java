/*
 * Row view model for a CategorySummary with its display name, icon URL and subtitle, comparable by
 * value so equal rows can be recognized.
 */
package com.prilenia.ui8.adddevice.categories.viewmodels;

import com.prilenia.support.ResultListener;
import com.prilenia.ui8.adddevice.categories.items.CategoryItem;
import com.prilenia.ui8.adddevice.categories.items.CategorySummary;

public class CategorySummaryViewModel extends BaseCategoryViewModel {

    public final String subtitle;
    public final String name;
    public final String iconUrl;
    public final CategorySummary category;

    public CategorySummaryViewModel(CategorySummary category, String name, String iconUrl, String subtitle, ResultListener<CategoryItem> clickListener) {
        super(clickListener);
        this.category = category;
        this.name = name;
        this.iconUrl = iconUrl;
        this.subtitle = subtitle;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass keeps subclasses unequal; clickListener is not compared, so two rows with the
        // same four values but different listeners are equal.
        if (o == null || getClass() != o.getClass()) return false;

        CategorySummaryViewModel that = (CategorySummaryViewModel) o;

        // All four fields are dereferenced, so none may be null when equals or hashCode runs.
        if (!category.equals(that.category)) return false;
        if (!name.equals(that.name)) return false;
        if (!iconUrl.equals(that.iconUrl)) return false;
        return subtitle.equals(that.subtitle);
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals, in the same order, with multiplier 31.
        int result = category.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + iconUrl.hashCode();
        result = 31 * result + subtitle.hashCode();
        return result;
    }
}
