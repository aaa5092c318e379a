/*
 * Choice dialog callback with an extra retry option added.
 */
package com.prilenia.ui.callbacks;

public interface RetryDialogListener extends ChoiceDialogListener {
    void chooseRetry(int choiceMade);
}
