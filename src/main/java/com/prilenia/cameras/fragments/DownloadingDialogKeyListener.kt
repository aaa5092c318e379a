/*
 * Handles keys on the download dialog: Back dismisses a showing dialog and passes Back to the
 * fragment's activity. Every key is consumed, so the dialog's own cancel handling never sees them.
 */
package com.prilenia.cameras.fragments

import android.app.ProgressDialog
import android.content.DialogInterface
import android.view.KeyEvent

internal class DownloadingDialogKeyListener(private val dialog: ProgressDialog, private val fragment: CameraRecordsPlayFragment) :
    DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog.isShowing) {
                dialog.dismiss()
                fragment.activity?.onBackPressed()
            }
        }
        return true
    }
}
