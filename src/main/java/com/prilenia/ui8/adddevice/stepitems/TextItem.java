package com.prilenia.ui8.adddevice.stepitems;

public class TextItem extends WizardStepItem {

    public final String text;
    public final boolean visible;

    public TextItem(String text, boolean visible) {
        this.text = text;
        this.visible = visible;
    }
}
