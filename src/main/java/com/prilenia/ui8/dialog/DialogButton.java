/*
 * One dialog button, held by DialogData as its ok and cancel buttons.
 */
package com.prilenia.ui8.dialog;

public final class DialogButton {
    public final CharSequence getText() {
        throw null;
    }
}
