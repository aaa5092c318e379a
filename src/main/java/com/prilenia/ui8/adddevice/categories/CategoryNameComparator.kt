package com.prilenia.ui8.adddevice.categories

import com.prilenia.ui8.adddevice.categories.items.CategoryItem

/**
 * Orders by categoryName using case-sensitive String order, so "Z" sorts before "a".
 */
internal object CategoryNameComparator : Comparator<CategoryItem> {
    override fun compare(categoryItem: CategoryItem, categoryItem2: CategoryItem): Int {
        return categoryItem.categoryName.compareTo(categoryItem2.categoryName)
    }
}
