/*
 * Drives the manual code entry screen. It inflates a data-bound layout tied to the view model,
 * wires the back button and the indicator list, and shows the keyboard for the code input field.
 * It then observes two view model streams: a smartStartData value hides the keyboard and navigates
 * to device setup with that value, and a currentBlockPosition change updates the indicator
 * selection and moves focus back to the input field. The binding is assigned in onCreateView
 * before onViewCreated and onDestroyView use it.
 */
package com.prilenia.uipro.smartstart.manual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.homeautomation.signature.R
import com.prilenia.databinding.ManualCodeFragmentBinding
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.view.extensions.AndroidUtils
import com.prilenia.view.extensions.ToolbarExtensions.setupBackButton
import javax.inject.Inject

class ManualCodeFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ManualCodeViewModelProvider

    /**
     * The factory is read only when viewModel is first accessed, so viewModelFactory must be
     * injected before then or the lateinit access throws.
     */
    private val viewModel: ManualCodeViewModel by viewModels { viewModelFactory }
    private lateinit var binding: ManualCodeFragmentBinding
    /**
     * Built on first access in setupViews; a tapped indicator's position goes to the view model,
     * which reports the new block back through currentBlockPosition.
     */
    private val indicatorAdapter by lazy {
        ManualCodeIndicatorAdapter(
            8,
            { viewModel.onBlockSelected(it) }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = ManualCodeFragmentBinding.inflate(inflater).apply {
            // Using the view lifecycle stops bound LiveData updates when the view is destroyed,
            // even if the fragment instance survives.
            lifecycleOwner = this@ManualCodeFragment.viewLifecycleOwner
            setViewModel(this@ManualCodeFragment.viewModel)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Focus is cleared and the keyboard hidden so the input field stops holding focus once the
        // view is torn down.
        binding.codeInputView.focusView.clearFocus()
        AndroidUtils.hideKeyboardFromView(context, binding.codeInputView.focusView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        setupBackButton(binding.titleLayout, R.string.ui8_smart_start_enter_dsk_code) {
            findNavController().navigateUp()
        }
        binding.indicatorsRV.adapter = indicatorAdapter
        AndroidUtils.showKeyboard(context, binding.codeInputView.focusView)
    }

    private fun observeViewModel() {
        viewModel.apply {
            smartStartData.observe(viewLifecycleOwner, Observer {
                // The keyboard is hidden before navigating away from this screen.
                AndroidUtils.hideKeyboardFromView(context, binding.codeInputView.focusView)

                findNavController().navigate(
                    ManualCodeFragmentDirections.toManualCodeToSetupDevice(it)
                )
            })

            currentBlockPosition.observe(viewLifecycleOwner, Observer {
                indicatorAdapter.setSelectedPosition(it)
                // Whatever view currently has window focus releases it, so the code field can take
                // focus again after each block change.
                activity?.window?.currentFocus?.clearFocus()
                binding.codeInputView.focusView.requestFocus()
            })
        }
    }
}
