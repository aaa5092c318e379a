package com.prilenia.ui8.adddevice.stepitems;

public class TextItem extends WizardStepItem {

    public final String text;
    public final boolean visible;
    /**
     * While true the item's binding shows a progress bar in place of the image. Nothing sets it, so
     * the image shows.
     */
    public boolean loading;

    public TextItem(String text, boolean visible) {
        this.text = text;
        this.visible = visible;
    }
}
