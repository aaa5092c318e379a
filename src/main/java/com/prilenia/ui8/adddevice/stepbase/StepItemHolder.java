/*
 * Wraps one BaseStepItem in a final field so it travels as one object.
 */
package com.prilenia.ui8.adddevice.stepbase;

import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;

public class StepItemHolder {

    public final BaseStepItem item;

    public StepItemHolder(BaseStepItem item) {
        this.item = item;
    }
}
