/*
 * Presenter for the category screen that also takes CategoryItem results through ResultListener.
 */
package com.prilenia.ui8.adddevice.categories;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.adddevice.categories.items.CategoryItem;

public interface CategoriesPresenter extends Presenter, ResultListener<CategoryItem>
{
}
