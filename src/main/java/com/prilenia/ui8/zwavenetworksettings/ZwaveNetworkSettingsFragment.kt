/*
 * Asks the user to confirm a reset or a reconstruction of the Z-Wave module, then passes a
 * confirmed choice to the view model. Each event on the view model's resetting or reconstructing
 * stream opens the matching dialog. That dialog's listener calls resetModule or reconstructModule
 * on Yes and does nothing on No. The fragment keeps a reference to one dialog at a time and
 * dismisses it when the view is destroyed. Injection has to happen before the view model is first
 * used, because the viewModels delegate builds it lazily from the injected factory.
 */
package com.prilenia.ui8.zwavenetworksettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.prilenia.base.views.ChooseDialog
import com.prilenia.databinding.ZwaveNetworkSettingsBinding
import com.prilenia.ui.callbacks.ChoiceDialogListener
import com.prilenia.ui8.di.holder.ComponentHolder
import com.homeautomation.signature.R
import javax.inject.Inject

class ZwaveNetworkSettingsFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ZwaveNetworkSettingsViewModelFactory
    private val viewModel: ZwaveNetworkSettingsViewModel by viewModels { viewModelFactory }
    private lateinit var binding: ZwaveNetworkSettingsBinding
    private var dialog: ChooseDialog? = null
    private val resetListener = object : ChoiceDialogListener {
        override fun chooseNo(index: Int) {}

        override fun chooseYes(index: Int) {
            viewModel.resetModule()
        }

    }
    private val reconstructListener = object : ChoiceDialogListener {
        override fun chooseNo(index: Int) {}

        override fun chooseYes(index: Int) {
            viewModel.reconstructModule()
        }

    }

    private fun observeViewModel() {
        viewModel.resetting.observe(viewLifecycleOwner) {
            showResetDialog()
        }
        viewModel.reconstructing.observe(viewLifecycleOwner) {
            showReconstructDialog()
        }
    }

    private fun showConfirmDialog(listener: ChoiceDialogListener, question: String, button: String) {
        // A dialog that is still showing is closed first, so only one confirmation is on screen
        // and the dialog field always refers to the latest one.
        if (dialog?.isShowing == true) {
            dialog!!.dismiss()
            dialog = null
        }
        dialog = ChooseDialog(context, true)
        dialog!!.show()
        dialog!!.setupValuesWithoutTitle(listener, 0, question)
        dialog!!.setYesButtonText(button)
        dialog!!.setNoButtonText(resources.getString(R.string.ui7_general_ucase_cancel))
    }

    private fun showReconstructDialog() {
        val question = resources.getString(R.string.ui7_reconstruct_zwave_question)
        val button = resources.getString(R.string.ui7_reconstruct)
        showConfirmDialog(reconstructListener, question, button)
    }

    private fun showResetDialog() {
        val question = resources.getString(R.string.ui7_reset_zwave_question)
        val button = resources.getString(R.string.ui7_general_ucase_reset)
        showConfirmDialog(resetListener, question, button)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // This must come before binding.setNetworkModel(viewModel) below. That call is the first
        // access to the lazy viewModel, which reads viewModelFactory, and an uninjected lateinit
        // factory would throw.
        ComponentHolder.getLearningModeInjector().inject(this);
        binding = ZwaveNetworkSettingsBinding.inflate(inflater)
        // Giving the binding the view's lifecycle lets the layout's LiveData expressions update
        // while the view exists and stop with it.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setNetworkModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered with viewLifecycleOwner, so they are removed when the view is
        // destroyed and re-added when a new view is created.
        observeViewModel()
    }

    override fun onDestroyView() {
        // Dismissing the dialog here stops it from outliving the view whose resources and
        // listeners it was built from.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

}
