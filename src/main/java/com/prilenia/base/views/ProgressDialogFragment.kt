/*
 * A non-cancelable progress dialog whose title and message travel through fragment arguments:
 * create() stores them in a Bundle, and onViewCreated reads them back under the same keys and
 * displays them. Each TextView is hidden when its text is null or empty.
 */
package com.prilenia.base.views

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.homeautomation.signature.R

class ProgressDialogFragment : DialogFragment() {
    /**
     * Set in onViewCreated; calling updateTexts earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageTextView: TextView
    lateinit var titleTextView: TextView

    fun dismissIfAdded() {
        val dialog = this

        // Returns without dismissing when the fragment is not added, is detached or hidden, or has
        // already saved its state, where dismiss() would throw IllegalStateException.
        if (!dialog.isAdded || dialog.isDetached || dialog.isStateSaved || dialog.isHidden) {
            return
        }

        dialog.dismiss()
    }

    fun updateTexts(title: String?, message: String?) {
        titleTextView.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        messageTextView.visibility = if (TextUtils.isEmpty(message)) View.GONE else View.VISIBLE
        titleTextView.text = title
        messageTextView.text = message
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and touches outside the dialog do not close it.
        isCancelable = false

        messageTextView = view.findViewById<View>(R.id.tv_message) as TextView
        titleTextView = view.findViewById<View>(R.id.tv_title) as TextView

        val fields = arguments?.get("TitleFields") as String?
        val messageFields = arguments?.get("MessageFields") as String?

        updateTexts(fields, messageFields)
    }

    companion object {
        @JvmStatic
        fun create(
            fields: String?, messageFields: String?
        ): ProgressDialogFragment {
            val fragment = ProgressDialogFragment()
            val arguments = Bundle()
            // These keys must match the ones read in onViewCreated.
            arguments.putString("TitleFields", fields)
            arguments.putString("MessageFields", messageFields)
            fragment.arguments = arguments
            return fragment
        }
    }
}
