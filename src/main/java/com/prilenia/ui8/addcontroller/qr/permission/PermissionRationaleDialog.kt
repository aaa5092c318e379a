package com.prilenia.ui8.addcontroller.qr.permission

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.homeautomation.signature.R

/**
 * Shown after a permission was denied. It explains the permission with the given message and
 * offers the app's settings page; the host activity, a [PermissionRationaleListener], does the work.
 */
class PermissionRationaleDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val listener = activity as? PermissionRationaleListener
        return AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setMessage(requireArguments().getString(MESSAGE_KEY))
            .setPositiveButton(R.string.ui7_general_ucase_Settings) { _, _ ->
                listener?.openAppSettings()
            }
            .setNeutralButton(R.string.ui7_general_ucase_cancel) { _, _ ->
                listener?.showPermissionRationale()
            }
            .create()
    }

    companion object {
        private const val MESSAGE_KEY = "MESSAGE_KEY"

        @JvmStatic
        fun newInstance(message: String): PermissionRationaleDialog {
            return PermissionRationaleDialog().apply {
                arguments = Bundle().apply { putString(MESSAGE_KEY, message) }
            }
        }
    }
}
