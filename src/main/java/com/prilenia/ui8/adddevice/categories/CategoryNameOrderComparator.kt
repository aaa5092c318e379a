package com.prilenia.ui8.adddevice.categories

import com.prilenia.ui8.adddevice.categories.items.WizardCategory

/**
 * Natural case-sensitive String order of description; uppercase letters sort before lowercase
 * ones.
 */
internal object CategoryNameOrderComparator : Comparator<WizardCategory> {
    override fun compare(categoryItem: WizardCategory, categoryItem2: WizardCategory): Int {
        return categoryItem.description.compareTo(categoryItem2.description)
    }
}
