/*
 * Shows a toolbar dialog that prompts for text through a SelectNameFragment, titled and described
 * by string resources passed as arguments. newInstance stores both ids, and onCreateView reads
 * them and builds the content fragment that getContentFragment returns. Save follows whether the
 * entered name is blank, and closing hands the current value to the Listener found in onAttach.
 */
package com.prilenia.uipro.scenes.details.prompt.text

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes

import com.prilenia.fragments.generic.ToolbarDialogFragment
import com.prilenia.fragments.generic.ValueFragment

class DescriptionFragment : ToolbarDialogFragment(), SelectNameFragment.SelectNameListener {

    interface Listener {
        fun onTextSaved(text: String)
    }

    @StringRes
    private var descriptionRes = 0

    @StringRes
    private var titleRes = 0

    private var listener: Listener? = null

    private lateinit var contentFragment: ValueFragment<String>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // the listener is the host context, the target fragment or the parent fragment, in that order
        val hostContext = this.context
        listener = when {
            hostContext != null && Listener::class.java.isAssignableFrom(hostContext.javaClass) -> hostContext as Listener
            targetFragment != null && Listener::class.java.isAssignableFrom(targetFragment!!::class.java) -> targetFragment as Listener
            parentFragment != null && Listener::class.java.isAssignableFrom(parentFragment!!::class.java) -> parentFragment as Listener
            else -> null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Save stays disabled until onNameChanged receives non-blank text.
        setSaveEnabled(false)
    }

    override fun getContentFragment(): ValueFragment<*> = contentFragment

    override fun getTitle(): String = getString(titleRes)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // getInt returns 0 for a missing key, so this exception fires only when the arguments
        // bundle itself is null.
        titleRes = arguments?.getInt(IN_TITLE)
            ?: throw IllegalArgumentException("Selected name description argument is required")
        descriptionRes = arguments?.getInt(IN_DESCRIPTION)
            ?: throw IllegalArgumentException("Selected name description argument is required")
        val description = getString(descriptionRes)
        // contentFragment is lateinit, so getContentFragment and onCloseClicked throw if they run
        // before this assignment.
        contentFragment = SelectNameFragment.Companion.newInstance(description)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onNameChanged(name: String?) {
        // Trimming treats whitespace-only input as empty: "  " disables save, while " a" enables
        // it.
        if (name?.trim().isNullOrEmpty()) {
            setSaveEnabled(false)
        } else {
            setSaveEnabled(true)
        }
    }

    override fun onCloseClicked() {
        super.onCloseClicked()
        // Runs after the superclass close handling. If no listener was found, the text is not
        // delivered anywhere.
        listener?.onTextSaved(contentFragment.getValue())
    }

    companion object {

        private const val IN_TITLE = "IN_TITLE"
        private const val IN_DESCRIPTION = "IN_DESCRIPTION"

        /**
         * Must use this method to create a new instance
         */
        fun newInstance(
            @StringRes titleRes: Int,
            @StringRes descriptionRes: Int
        ): DescriptionFragment {
            // Both ids go into the fragment arguments, which onCreateView reads back.
            return DescriptionFragment().apply {
                arguments = Bundle().apply {
                    putInt(IN_TITLE, titleRes)
                    putInt(IN_DESCRIPTION, descriptionRes)
                }
            }
        }
    }
}
