/*
 * Shows a battery warning dialog whose layout is driven through data binding by a view model.
 * Callers build it with newInstance, which stores the warning text under "WARNING_TYPE_KEY". In
 * onCreate the dialog applies its style, hands that text to the view model and starts watching the
 * view model's dismiss event, which closes the dialog. onCreateView then inflates the bound layout
 * and links it to the same view model.
 */
package com.prilenia.ui8.batteryinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.homeautomation.signature.R
import com.prilenia.databinding.DialogBatteryInfoPopupBinding

class BatteryInfoDialog : DialogFragment() {
    //region_ VIEW MODEL __________________________________________________________________________
    private val viewModel: BatteryInfoPopupViewModel by viewModels {
        BatteryInfoPopupViewModelFactory()
    }

    private fun observeDismissal() {
        // The observer is tied to the fragment's own lifecycle because it is registered in
        // onCreate, before any view exists.
        viewModel.getDismissEvent().observe(this) {
            dismiss()
        }
    }
    //endregion ___________________________________________________________________________________

    private fun readWarningArgs() {
        // The cast fails if no warning argument was stored, so the dialog must be created through
        // newInstance.
        viewModel.updateWarning(arguments?.getString("WARNING_TYPE_KEY") as String)
        observeDismissal()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog95)
        readWarningArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_battery_info_popup, container, false
        )

        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onDestroyView() = super.onDestroyView()

    companion object {
        /**
         * Static constructor that creates the dialog fragment.
         *
         * @param warning: represents the warning type.
         */
        fun newInstance(warning: String): BatteryInfoDialog = BatteryInfoDialog().apply {
            arguments = Bundle().apply {
                putString("WARNING_TYPE_KEY", warning)
            }
        }
    }

    /**
     * This is only assigned in onCreateView, so reading it before the view is created throws.
     */
    private lateinit var binding: DialogBatteryInfoPopupBinding
}
