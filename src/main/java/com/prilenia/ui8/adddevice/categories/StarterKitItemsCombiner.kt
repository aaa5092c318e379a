/*
 * Pairs the latest merged device list with the latest image base URL. It delegates to
 * CategoriesPresenterHelper, which builds one summary item per device.
 */
package com.prilenia.ui8.adddevice.categories

import com.prilenia.ui8.adddevice.categories.items.CategoryItem
import com.lordemex.data.service.mios.models.controller.userdata.kits.StarterKitDevice
import rx.functions.Func2

internal object StarterKitItemsCombiner : Func2<List<StarterKitDevice>, String, List<CategoryItem>> {
    override fun call(allExtraDevices: List<StarterKitDevice>, baseImageUrl: String): List<CategoryItem> {
        return CategoriesPresenterHelper.createStarterKitItemList(allExtraDevices, baseImageUrl)
    }
}
