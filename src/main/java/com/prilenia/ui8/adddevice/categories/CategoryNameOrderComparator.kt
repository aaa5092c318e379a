package com.prilenia.ui8.adddevice.categories

import com.prilenia.ui8.adddevice.categories.items.CategoryItem

/**
 * Natural case-sensitive String order of categoryName; uppercase letters sort before lowercase
 * ones.
 */
internal object CategoryNameOrderComparator : Comparator<CategoryItem> {
    override fun compare(categoryItem: CategoryItem, categoryItem2: CategoryItem): Int {
        return categoryItem.categoryName.compareTo(categoryItem2.categoryName)
    }
}
