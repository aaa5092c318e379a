/*
 * Page item carrying a Text value together with a column count, identified by the inherited
 * itemId.
 */
package com.prilenia.ui8.adddevice.wizard.contract.items;

import com.lordemex.data.service.mios.models.Text;

public class InlinePageItem extends BasePageItem {

    public final Text text;

    public final int columns;

    public InlinePageItem(int itemId, Text text, int columns) {
        super(itemId);
        this.text = text;
        this.columns = columns;
    }

}
