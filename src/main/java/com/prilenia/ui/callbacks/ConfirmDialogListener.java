/*
 * Callback run when the user confirms a dialog action.
 */
package com.prilenia.ui.callbacks;

public interface ConfirmDialogListener {
    void confirmAction();
}
