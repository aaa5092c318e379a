/*
 * A step row for text entry whose title, hint and secure flag are observable and set once when the
 * row is built.
 */
package com.prilenia.ui8.adddevice.stepitems;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class TextInputItem extends WizardStepItem {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> hint = new ObservableField<>();
    public final ObservableField<Boolean> secure = new ObservableField<>();
    /**
     * Starts false; nothing in this class sets it.
     */
    public final ObservableBoolean visible = new ObservableBoolean(false);

    public TextInputItem(String title, String hint, boolean secure) {
        this.title.set(title);
        this.hint.set(hint);
        this.secure.set(secure);
    }
}
