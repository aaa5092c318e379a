/*
 * Page item carrying an image URL and a fullWidth flag, identified by the inherited itemId.
 */
package com.prilenia.ui8.adddevice.wizard.contract.items;

public class ImagePageItem extends BasePageItem {

    public final String imageUrl;

    public final boolean fullWidth;

    public ImagePageItem(int itemId, String imageUrl, boolean fullWidth) {
        super(itemId);
        this.imageUrl = imageUrl;
        this.fullWidth = fullWidth;
    }

}
