/*
 * Shows the devices gathered so far in a smart start flow and lets the user add more, open a
 * device's info, delete one, or leave. State lives in an activity-scoped view model. Each time the
 * view is created, the navigation argument is added to it, and LiveData observers then drive the
 * list, the navigation and two dialogs. A back press sets the loading flag, the flag's observer
 * shows a leave confirmation, and dismissing that dialog clears the flag again. A non-null
 * selected device opens a delete dialog, and dismissing the dialog clears the selection.
 */
package com.prilenia.uipro.smartstart.more

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import com.homeautomation.signature.R
import com.prilenia.databinding.MoreDevicesBinding
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.support.MessageDisplay
import com.prilenia.ui8.progressdialog.DialogViewModel
import com.prilenia.uipro.smartstart.common.SmartStartDataHolder
import com.prilenia.uipro.smartstart.common.SmartStartToggleListener
import com.prilenia.uipro.smartstart.finish.DeviceReadyActivity
import com.prilenia.uipro.smartstart.finish.DevicesReadyData
import com.prilenia.view.extensions.ToolbarExtensions.setupBackButton
import javax.inject.Inject

/**
 * Fragment allowing the user to find more devices to include.
 * User also can remove devices
 */
class MoreDevicesFragment : BaseFragment() {
    private lateinit var binding: MoreDevicesBinding

    @Inject
    lateinit var viewModelFactory: MoreDevicesViewModelProvider

    /**
     * Scoped to the activity, so the device list outlives this fragment while the user visits scan
     * or device info; viewModelFactory must be set before this is first read.
     */
    private val viewModel by activityViewModels<SmartStartMoreViewModel> { viewModelFactory }
    private val args: MoreDevicesFragmentArgs by navArgs()
    private val adapter: MoreDevicesAdapter by lazy { MoreDevicesAdapter() }

    /** back press listener */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        // Does not pop the fragment; it only raises the loading flag, which the isLoading observer
        // turns into the leave confirmation. The callback is created enabled, so system back
        // always goes through here.
        override fun handleOnBackPressed() {
            viewModel.setIsLoading(true)
        }
    }

    private var listener: SmartStartToggleListener? = null
    private var leaveDialog: AlertDialog? = null
    private var deleteDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The first match wins: host context, then target fragment, then parent fragment; with
        // none, the toggle calls below are skipped.
        listener = when {
            context is SmartStartToggleListener -> context
            targetFragment is SmartStartToggleListener -> targetFragment as SmartStartToggleListener
            parentFragment is SmartStartToggleListener -> parentFragment as SmartStartToggleListener
            else -> null
        }
        // Disables the toggle for as long as this fragment is attached; onDetach turns it back on.
        listener?.onEnabledChanged(false)
    }

    /**
     * The callback is registered with this fragment as lifecycle owner, so the dispatcher drops it
     * when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* Back Press behaviour */
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = MoreDevicesBinding.inflate(inflater, container, false)
        // Binding expressions observe LiveData only while the view exists, not for the whole
        // fragment lifetime.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setPresenter(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, before the observers are attached, so returning from
        // scan or device info also passes the same argument again.
        viewModel.addDevice(args.data)
        setupRecyclerView()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the flag so that the isLoading observer of a recreated view does not reopen the
        // leave confirmation.
        viewModel.setIsLoading(false)
        leaveDialog?.dismiss()
        // The selection stays set, so a recreated view opens the delete dialog again.
        deleteDialog?.setOnDismissListener(null)
        deleteDialog?.dismiss()
    }

    override fun onDetach() {
        super.onDetach()
        listener?.onEnabledChanged(true)
    }

    private fun setupRecyclerView() {
        // The toolbar back arrow goes through the same callback, so both back paths end in the
        // same confirmation.
        setupBackButton(binding.titleLayout, R.string.ui8_smart_start_scan_more_title) {
            backPressedCallback.handleOnBackPressed()
        }
        binding.contentRV.adapter = adapter

        // If the drawable cannot be loaded, the decoration keeps its default divider.
        binding.contentRV.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            context?.getDrawable(R.drawable.divider_item)?.let { setDrawable(it) }
        })
    }

    private fun observeViewModel() {
        viewModel.devicesList.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }

        viewModel.deviceInfoEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(MoreDevicesDirections.toDeviceInfo(it))
        }

        // Null closes any open delete dialog; any device opens a new dialog for that holder.
        viewModel.selectedDevice.observe(viewLifecycleOwner) {
            when {
                it == null -> deleteDialog?.dismiss()
                else -> showDeleteDeviceDialog(it)
            }
        }

        viewModel.addDeviceEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(MoreDevicesDirections.toScan())
        }

        // The current activity finishes and the ready screen is started with the data the view
        // model emitted.
        viewModel.devicesReadyEvent.observe(viewLifecycleOwner) { data: DevicesReadyData ->
            requireActivity().finish()
            startActivity(DeviceReadyActivity.createIntent(context, data))
        }

        // Here isLoading acts as the switch for the leave dialog: true shows it, false dismisses
        // it.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            when {
                it -> {
                    showLeaveConfirmation()
                }
                else -> {
                    leaveDialog?.dismiss()
                }
            }
        }

        viewModel.messages.observe(viewLifecycleOwner) {
            MessageDisplay.Builder(context)
                .setStyle(MessageDisplay.Style.TOAST)
                .setMessage(it)
                .show()
        }
    }

    /**
     * Only the positive button acts: it deletes the selected devices, then finishes the activity.
     * Cancel or a cancelling touch leaves everything as is, and the dismiss listener lowers the
     * loading flag so a later back press asks again.
     */
    private fun showLeaveConfirmation() {
        val builder = MessageDisplay.Builder(context)
            .setStyle(MessageDisplay.Style.CUSTOM_DIALOG)
            .setCustomLayout(R.layout.confirmation_dialog_fragment, DialogViewModel())
            .setTitleRes(R.string.ui8_smart_start_leave_confirmation)
            .setMessageRes(R.string.ui8_smart_start_leave_confirmation_description)
            .setListener(object : MessageDisplay.ButtonClickListener {
                override fun onButtonClick(buttonType: MessageDisplay.ButtonType?) {
                    if (buttonType == MessageDisplay.ButtonType.POSITIVE) {
                        viewModel.deleteSelectedDevices()

                        // This finishes activity
                        requireActivity().finish()
                    }
                }
            })
            .setCancelable(true)
            .setPositiveTextRes(R.string.ui8_smart_start_leave)
            .setNeutralTextRes(R.string.ui8_smart_start_cancel)

        // The transparent window background lets the custom layout draw its own shape. The dismiss
        // listener is attached only when show returned a dialog.
        leaveDialog = ((builder.show() as AlertDialog?)?.apply {
            window?.run {
                setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            }
        })?.apply {
            setOnDismissListener { viewModel.setIsLoading(false) }
        }
    }

    private fun showDeleteDeviceDialog(holder: SmartStartDataHolder) {
        val builder = MessageDisplay.Builder(context)
            .setStyle(MessageDisplay.Style.CUSTOM_DIALOG)
            .setCustomLayout(R.layout.confirmation_dialog_fragment, DialogViewModel())
            .setTitleRes(R.string.ui8_smart_start_delete_device_title)
            .setMessageRes(R.string.ui8_smart_start_delete_device_description)
            .setPositiveTextRes(R.string.ui7_general_ucase_delete)
            .setNeutralTextRes(R.string.ui8_smart_start_delete_device_keep_button)
            .setListener(object : MessageDisplay.ButtonClickListener {
                // The positive button removes this holder. Every other button clears the
                // selection, whose null value makes the observer dismiss this dialog.
                override fun onButtonClick(buttonType: MessageDisplay.ButtonType?) {
                    when (buttonType) {
                        MessageDisplay.ButtonType.POSITIVE -> {
                            viewModel.removeDevice(holder)
                        }
                        else -> {
                            viewModel.selectDevice(null)
                        }
                    }
                }
            })

        // Any dismissal clears the selection, so the observer will not reopen the dialog until a
        // device is selected again. onDestroyView removes this listener before dismissing, so the
        // selection survives a view rebuild.
        deleteDialog = ((builder.show() as AlertDialog?)?.apply {
            window?.run {
                setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            }
        })?.apply {
            setOnDismissListener { viewModel.selectDevice(null) }
        }
    }
}
