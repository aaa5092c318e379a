/*
 * Collects a name and a room for a device being set up through SmartStart, then passes the updated
 * data holder on to the connection-security screen. onCreateView binds the layout to the view
 * model, and onViewCreated hands the navigation argument to the view model before it wires up the
 * views and observers. Room options fill the spinner, and a result from the view model triggers
 * navigation. A non-null title shows an error dialog and a null title dismisses it, so closing the
 * dialog resets the title and ends the loop.
 */
package com.prilenia.uipro.smartstart.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.homeautomation.signature.R
import com.prilenia.adapters.DropDownAdapter
import com.prilenia.databinding.SetupDeviceFragmentBinding
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.support.MessageDisplay
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.view.extensions.AndroidUtils
import com.prilenia.view.extensions.ToolbarExtensions.setupBackButton
import javax.inject.Inject

class SetupDeviceFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: SetupDeviceViewModelLazy

    private lateinit var binding: SetupDeviceFragmentBinding
    private var errorDialog: AlertDialog? = null

    /**
     * Built by the injected factory, so viewModelFactory must be injected before the first access
     * to viewModel, which happens in onCreateView.
     */
    private val viewModel: SetupDeviceViewModel by viewModels { viewModelFactory }
    private val args: SetupDeviceFragmentArgs by navArgs()

    /**
     * Lazy, so the context is read on first use in setUpViews, after the fragment is attached.
     */
    private val roomAdapter by lazy { DropDownAdapter(context) }

    private fun setUpViews() {
        setupBackButton(binding.titleLayout, R.string.ui8_smart_start_setup_device) {
            findNavController().popBackStack()
        }

        binding.roomSpinner.adapter = roomAdapter

        // Focuses the name field and opens the keyboard so the user can type straight away.
        binding.nameInput.requestFocus()
        AndroidUtils.showKeyboard(context, binding.nameInput)
    }

    private fun observeViewModel() {

        viewModel.roomOptions.observe(viewLifecycleOwner) {
            // Copies the list into a new ArrayList for the adapter, then redraws the spinner.
            roomAdapter.setItems(ArrayList(it))
            roomAdapter.notifyDataSetChanged()
        }

        viewModel.dataHolderResult.observe(viewLifecycleOwner) {
            // Hides the keyboard before leaving the screen so it does not stay open over the next
            // destination.
            AndroidUtils.hideKeyboardFromView(context, binding.nameInput)

            findNavController().navigate(SetupDeviceDirections.actionToConnectionSecurity(it))
        }

        viewModel.title.observe(viewLifecycleOwner) {
            // The view model's title carries the error text here.
            if (it != null) {
                showErrorDialog(it.toString())
            } else {
                errorDialog?.dismiss()
            }
        }

        viewModel.deviceName.observe(viewLifecycleOwner) {
            // Keeps the cursor at the end of the name, for example at index 4 for "Lamp".
            binding.nameInput.setSelection(it.length)
        }
    }

    private fun showErrorDialog(message: String) {

        // The reference is kept so that a later null title can dismiss this dialog.
        errorDialog = MessageDisplay.Builder(context).apply {
            setStyle(MessageDisplay.Style.DIALOG)
            setTitleRes(R.string.error)
            setMessage(message)
            setNegativeTextRes(R.string.ok)
            setListener {
                // Clearing the title sends null back through the title observer, which dismisses
                // the dialog.
                viewModel.setTitle(null)
            }
        }.show() as AlertDialog?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = SetupDeviceFragmentBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        return binding.root
    }

    override fun onPause() {
        DeviceViewHelper.toggleSoftKeyboard(requireContext())
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the observers are attached. The view model ignores later calls, so returning
        // to this screen keeps the name already entered.
        viewModel.initialize(args.data)
        setUpViews()
        observeViewModel()
    }
}
