/*
 * Base for every category row view model, holding the one public click listener, set once by each
 * subclass constructor.
 */
package com.prilenia.ui8.adddevice.categories.viewmodels;

import com.prilenia.support.ResultListener;
import com.prilenia.ui8.adddevice.categories.items.CategoryItem;

public abstract class BaseCategoryViewModel {
     public final ResultListener<CategoryItem> clickListener;

     public BaseCategoryViewModel(ResultListener<CategoryItem> clickListener) {
          this.clickListener = clickListener;
     }
}
