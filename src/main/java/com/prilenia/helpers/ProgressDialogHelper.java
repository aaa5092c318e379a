/*
 * Reference-counts requests for one loading dialog: each acquire raises the count and shows a
 * dialog if none is showing, and each release lowers it, dismissing the dialog only when the count
 * reaches zero.
 */
package com.prilenia.helpers;

import android.content.Context;

import com.prilenia.base.views.LoadingDialog;

public class ProgressDialogHelper
{
    private final Context context;
    private LoadingDialog dialog;
    private int openCount;
    
    public ProgressDialogHelper(final Context context) {
        this.context = context;
    }
    
    private void showDialog(final String title, final String message) {
        final LoadingDialog dialog = this.dialog;
        // While a dialog is showing, the title and message of later acquires are not displayed.
        if (dialog == null || !dialog.isShowing()) {
            (this.dialog = new LoadingDialog(this.context)).showMessage(title, message);
        }
    }
    
    public void acquire(final String title, final String message) {
        ++this.openCount;
        this.showDialog(title, message);
    }
    
    public void dismissDialog() {
        final LoadingDialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            try {
                this.dialog.dismiss();
            }
            catch (RuntimeException ex) {
                ex.printStackTrace();
            }
            this.dialog = null;
        }
    }
    
    public void release(final String title, final String message) {
        // Clamping at zero keeps extra releases from driving the count negative and unbalancing
        // later acquires.
        if (--this.openCount <= 0) {
            this.openCount = 0;
            this.dismissDialog();
        }
    }
}
