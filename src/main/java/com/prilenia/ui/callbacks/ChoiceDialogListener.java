/*
 * Callback for a yes/no dialog, passed the choice code.
 */
package com.prilenia.ui.callbacks;

public interface ChoiceDialogListener {
    void chooseNo(int choiceMade);
    
    void chooseYes(int choiceMade);
}
