package com.prilenia.ui8.adddevice.categories.items;

import com.lordemex.data.service.mios.models.controller.userdata.kits.StarterKitDevice;

/**
 * One starter-kit device in the category list. info holds the device's image URL, which the row
 * shows next to the device and model names.
 */
public final class CategorySummary extends CategoryItem {
    public final StarterKitDevice starterKit;
    public final String info;

    public CategorySummary(StarterKitDevice starterKit, String info) {
        this.starterKit = starterKit;
        this.info = info;
    }
}
