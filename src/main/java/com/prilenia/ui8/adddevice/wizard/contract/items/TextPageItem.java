/*
 * Page item holding a single Text value under the inherited itemId.
 */
package com.prilenia.ui8.adddevice.wizard.contract.items;

import com.lordemex.data.service.mios.models.Text;

public class TextPageItem extends BasePageItem {

    public final Text text;

    public TextPageItem(int itemId, Text text) {
        super(itemId);
        this.text = text;
    }

}
