/*
 * A base dialog fragment that passes dismiss events to a listener found on its host activity or,
 * failing that, its parent fragment, and sizes its window to 85% of the screen width with
 * wrap-content height. The listener is picked in onAttach, called from onDismiss, and cleared in
 * onDestroyView. Subclasses can change the size by overriding the two dimension hooks.
 */
package com.prilenia.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnDismissListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.homeautomation.signature.R
import com.prilenia.view.extensions.AndroidUtils

open class BaseDialogFragment : DialogFragment() {
    private var dismissListener: OnDismissListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity wins when both it and the parent fragment implement the listener; if
        // neither does, the listener stays null and dismissals are not passed on.
        when {
            context is OnDismissListener -> dismissListener = context
            parentFragment is OnDismissListener -> dismissListener = parentFragment as OnDismissListener
        }
    }

    /**
     * Example: a screen 1080 pixels wide gives 1080 * 0.85 = 918.0, truncated to 918.
     */
    open fun getDialogWidth() = (AndroidUtils.getScreenWidth(context) * 0.85).toInt()
    open fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        window?.let {
            // replace the default window background
            it.setBackgroundDrawableResource(R.drawable.dashboard_dialog_background)

            val dialogView = (it.decorView as ViewGroup?)
            // Only the decor view's first child is resized; with no window or an empty decor view
            // the layout is left as it is.
            if ((dialogView?.childCount ?: 0) > 0) {
                dialogView?.getChildAt(0)?.layoutParams?.apply {
                    this.width = getDialogWidth()
                    this.height = getDialogHeight()
                }
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }
}
