/*
 * Page item for a checkbox, holding its Text label and initial checked state under the inherited
 * itemId.
 */
package com.prilenia.ui8.adddevice.wizard.contract.items;

import com.lordemex.data.service.mios.models.Text;

public class CheckBoxItem extends BasePageItem {

    public final Text label;

    public final boolean checked;

    public CheckBoxItem(int itemId, Text label, boolean checked) {
        super(itemId);
        this.label = label;
        this.checked = checked;
    }

}
