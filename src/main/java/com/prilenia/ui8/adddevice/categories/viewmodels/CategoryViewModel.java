/*
 * Row view model for a WizardCategory, exposing name and icon URL as observable fields that a
 * bound layout updates from when they are set.
 */
package com.prilenia.ui8.adddevice.categories.viewmodels;

import androidx.databinding.ObservableField;

import com.prilenia.support.ResultListener;
import com.prilenia.ui8.adddevice.categories.items.CategoryItem;
import com.prilenia.ui8.adddevice.categories.items.WizardCategory;

public class CategoryViewModel extends BaseCategoryViewModel{

    /**
     * Set once in the constructor; the field is final, so only its contents can change later, and
     * toString reads the current values through get().
     */
    public final ObservableField<String> name = new ObservableField<>();
    public final WizardCategory categoryItem;
    public final ObservableField<String> iconUrl = new ObservableField<>();

    public CategoryViewModel(WizardCategory categoryItem, String categoryName, String iconUrl, ResultListener<CategoryItem> clickListener) {
        super(clickListener);
        this.name.set(categoryName);
        this.categoryItem = categoryItem;
        this.iconUrl.set(iconUrl);
    }

    @Override
    public String toString() {
        return "CategoryViewModel{" +
                "name=" + name.get() +
                ", categoryItem=" + categoryItem +
                ", iconUrl=" + iconUrl.get() +
                '}';
    }
}
