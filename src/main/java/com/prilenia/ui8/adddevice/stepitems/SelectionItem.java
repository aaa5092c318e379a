/*
 * A step row that only carries a callback taking an Integer result.
 */
package com.prilenia.ui8.adddevice.stepitems;

import com.prilenia.support.ResultCallback;

public class SelectionItem extends WizardStepItem {

    public final ResultCallback<Integer> callback;

    public SelectionItem(ResultCallback<Integer> callback) {
        this.callback = callback;
    }
}
