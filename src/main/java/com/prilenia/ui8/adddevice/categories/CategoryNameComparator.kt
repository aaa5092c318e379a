package com.prilenia.ui8.adddevice.categories

import com.prilenia.ui8.adddevice.categories.items.WizardCategory

/**
 * Orders by description using case-sensitive String order, so "Z" sorts before "a".
 */
internal object CategoryNameComparator : Comparator<WizardCategory> {
    override fun compare(categoryItem: WizardCategory, categoryItem2: WizardCategory): Int {
        return categoryItem.description.compareTo(categoryItem2.description)
    }
}
