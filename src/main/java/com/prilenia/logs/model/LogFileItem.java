/*
 * A string key and value pair with a selection flag, which is false until setSelected changes it.
 */
package com.prilenia.logs.model;

import com.prilenia.model.StringPair;

public class LogFileItem extends StringPair {
    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
