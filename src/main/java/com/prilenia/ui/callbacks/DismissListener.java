/*
 * Callback run when something is dismissed.
 */
package com.prilenia.ui.callbacks;

public interface DismissListener {
    void onDismiss();
}
