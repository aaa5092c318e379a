/*
 * A step row that holds one fixed title string.
 */
package com.prilenia.ui8.adddevice.stepitems;

public class TitleItem extends WizardStepItem {

    public final String title;

    public TitleItem(String title) {
        this.title = title;
    }
}
