/*
 * Runs the scanning screen for smart start devices. Codes reported through
 * ScanCodeFragment.ScanResultListener go to ScanViewModel, and the fragment reacts to the view
 * model's LiveData by navigating, opening dialogs or starting AddDeviceActivity. The isLoading
 * flag drives a yes/no dialog: Yes asks the view model for wizard steps, while No or dismissing
 * the dialog resets the flag. A non-empty error pair opens a single ConfirmDialog, and dismissing
 * it clears the error. Observers are attached in onViewCreated once the binding exists, and
 * onDestroyView detaches the dismiss listeners before dismissing.
 */
package com.prilenia.uipro.smartstart.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.homeautomation.signature.R
import com.prilenia.base.views.ChooseDialog
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.view.extensions.LiveDataExtensions.observeNonNull
import com.prilenia.view.extensions.ToolbarExtensions.setupBackButton
import com.prilenia.databinding.ScanFragmentBinding
import com.prilenia.ui.callbacks.ChoiceDialogListener
import com.prilenia.ui8.adddevice.AddDeviceActivity
import com.prilenia.ui8.adddevice.WizardParameters
import com.prilenia.uipro.scancode.ScanCodeFragment
import javax.inject.Inject

class ScanFragment : BaseFragment(), ScanCodeFragment.ScanResultListener, ChoiceDialogListener {

    private lateinit var binding: ScanFragmentBinding
    /**
     * Holds the dialog shown while isLoading is true; it is replaced each time the flag turns true
     * and nulled in onDestroyView.
     */
    private var smartStartDialog: ChooseDialog? = null
    private var progressDialog : ConfirmDialog? = null

    @Inject
    lateinit var viewModelFactory: ScanViewModelFactory

    private val viewModel: ScanViewModel by viewModels {
        viewModelFactory
    }

    private fun setupTitleLayout() {
        // Back finishes the hosting activity instead of popping the navigation stack.
        setupBackButton(binding.titleLayout, R.string.ui8_zwave_smart_start_devices, { activity?.finish() })

        // The dataHolderEvent observer skips null holders, so this value never triggers
        // navigation.
        viewModel.postDataHolder(null)
    }

    private fun observeViewModel() {
        // The event's payload is ignored; each emission opens manual code entry.
        viewModel.getUnitEvent().observe(viewLifecycleOwner, Observer {
            findNavController().navigate(
                ScanDirections.toManualCode()
            )
        })

        observeNonNull(viewModel.dataHolderEvent, viewLifecycleOwner) {
            it?.let { holder ->
                findNavController().navigate(ScanDirections.scanToSetupDevice(holder))
            }
        }

        viewModel.getErrorMessage().observe(viewLifecycleOwner, Observer {
            // An empty first string means the error was cleared, for example by showError("", "")
            // from the dialog's dismiss listener, so any open error dialog is closed.
            if (it.first.isNotEmpty()) {
                showScanDialog(it)
            } else {
                progressDialog?.dismiss()
            }
        })

        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            if (it) {
                showSmartStartDetected()
            } else {
                smartStartDialog?.dismiss()
            }
        })

        observeNonNull(viewModel.wizardStepEvent, viewLifecycleOwner) { args ->
            launchAddDevice(args.first, args.second)
        }
    }

    /**
     * Yields null and starts nothing when the fragment is not attached to an activity.
     */
    private fun launchAddDevice(wizardData: WizardParameters, provisionedID: Int) = activity?.let {
        AddDeviceActivity.startWizard(it, wizardData, provisionedID)
    }

    // Only one error dialog at a time; a new one is shown when none is visible
    private fun showScanDialog(it: Pair<String, String>) {
        // The null check short-circuits, so the !! only runs on an existing dialog.
        if (progressDialog == null || !progressDialog?.isShowing!!) {
            progressDialog = ConfirmDialog(context).apply {
                show()
                // The pair's first and second strings go to the dialog, with the scan-code label
                // on its button.
                setTitleMessageAndButton(it.first, it.second, getString(R.string.ui8_scan_qr_code))
            }.apply {
                // Clears the error message once the dialog goes away
                setOnDismissListener {
                    viewModel.showError("", "")
                }
            }
        }
    }

    private fun showSmartStartDetected() {
        smartStartDialog = ChooseDialog(context).apply {
            show()
            setNoButtonText(getString(R.string.ui8_scan_qr_code))
            setYesButtonText(getString(R.string.ui8_include_this_device))
            // This fragment is the ChoiceDialogListener, so the buttons call chooseYes or chooseNo
            // with tag 0.
            setupValues(this@ScanFragment, 0,
                getString(R.string.ui8_smart_start_detected_s2),
                getString(R.string.ui8_smart_start_continue_including_or_scan_another))
        }.apply {
            // Closing the dialog in any way resets isLoading, keeping the flag in step with what
            // is on screen.
            setOnDismissListener {
                viewModel.setIsLoading(false)
            }
        }
        smartStartDialog?.show()
    }

    override fun onCodeScanned(code: String) {
        viewModel.onCodeScanned(code)
    }

    override fun chooseNo(tag: Int) {
        viewModel.setIsLoading(false)
    }

    /**
     * Fetching wizard steps leads to wizardStepEvent, which starts the add-device wizard.
     */
    override fun chooseYes(tag: Int) {
        viewModel.fetchWizardSteps()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ScanFragmentBinding.inflate(inflater)
        // A lifecycle owner is needed for LiveData bound in the layout to update the views.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleLayout()
        observeViewModel()
    }

    override fun onDestroyView() {
        // Listeners are removed first so these teardown dismissals do not call setIsLoading or
        // showError on the view model.
        smartStartDialog?.setOnDismissListener(null)
        smartStartDialog?.dismiss()
        smartStartDialog = null
        progressDialog?.setOnDismissListener(null)
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }
}
