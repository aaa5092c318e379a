/*
 * Dialog that shows the controls of a single device. newInstance stores the device as a parcelable
 * argument, onViewCreated hands it to the view model, and each non-null device emitted back is
 * rendered through a DeviceTypeItemLayout. The dialog closes when the icon is tapped or when the
 * layout reports that device details are starting.
 */
package com.prilenia.uipro.dashboard.sections.devicecontrols

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.homeautomation.signature.R
import com.prilenia.databinding.DeviceTypeBinding
import com.prilenia.devices.components.DeviceComponentManager
import com.prilenia.devices.views.DeviceTypeItemLayout
import com.prilenia.model.ListItemComponent
import com.prilenia.ui.model.ListItemType
import com.prilenia.dialog.InjectableFragment
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import javax.inject.Inject

class DeviceControlsDialogFragment : InjectableFragment() {
    @Inject
    lateinit var viewModelFactory: DeviceControlsViewModelFactory

    /**
     * Created lazily through the injected factory, so viewModelFactory must be injected before the
     * view model is first read in onViewCreated.
     */
    private val viewModel: DeviceControlsViewModel by viewModels { viewModelFactory }

    private lateinit var binding: DeviceTypeBinding

    private lateinit var device: DeviceWithStaticData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A transparent window background lets the inflated layout's own background show in place
        // of the default dialog frame.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent_color)

        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_device_controls_dialog_fragment, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument throws, so the dialog must be created through newInstance.
        this.device = arguments?.getParcelable(IN_DEVICE_KEY) ?: throw RuntimeException("Device is required")
        viewModel.loadDevice(device)
        setUpListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed.
        viewModel.getDeviceLiveData().observe(viewLifecycleOwner, { device ->
            device?.also {
                bindDevice(it)
            }
        })
    }

    private fun bindDevice(device: DeviceWithStaticData) {
        val layout = binding.itemLayout
        val itemComponent = ListItemComponent()
        // The layout gets one synthetic item with id 0 and the device section type, with the
        // device wrapped in a DeviceComponentManager as its payload.
        itemComponent.itemId = 0
        itemComponent.itemType = ListItemType.ITEM_DEVICE_TYPE_SECTION
        itemComponent.payload = DeviceComponentManager(device)

        layout.setupValues(itemComponent)
        layout.setStartDetailsCallback(object : DeviceTypeItemLayout.StartDetailsListener {
            override fun onStartDetails() {
                // Starting the details screen closes this dialog.
                dismiss()
            }
        })
    }

    private fun setUpListeners() {
        binding.icon.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val IN_DEVICE_KEY = "IN_DEVICE_KEY"

        fun newInstance(device: DeviceWithStaticData): DeviceControlsDialogFragment {
            return DeviceControlsDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(IN_DEVICE_KEY, device)
                }
            }
        }
    }
}
