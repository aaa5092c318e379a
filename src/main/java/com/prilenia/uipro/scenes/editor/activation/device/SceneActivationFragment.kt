/*
 * Edits one device-based activation trigger for a scene and returns the saved trigger to the
 * calling activity. The view model is set up from the navigation argument's trigger data first.
 * Then the device is drawn as either a thermostat temperature or an icon, the event list and the
 * header with the device name are built, and the negation switch is wired to the view model.
 * Observers show messages as toasts and feed the list. When `savedTrigger` emits, the fragment
 * puts the trigger into the activity result and finishes the host activity.
 */
package com.prilenia.uipro.scenes.editor.activation.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.prilenia.databinding.SceneActivationFragmentBinding
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.devices.components.DeviceSnapshot
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.support.MessageDisplay
import com.prilenia.uipro.scenes.editor.activation.device.adapter.SceneActivationEventAdapter
import com.prilenia.view.extensions.ToolbarExtensions.setupHeaderTitle
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import javax.inject.Inject

class SceneActivationFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: SceneActivationViewModelFactory

    private lateinit var binding: SceneActivationFragmentBinding

    private lateinit var adapter: SceneActivationEventAdapter

    /**
     * Created through the injected factory. It is declared as `DeviceActivationViewModel`, even
     * though the fragment and its factory are named for scene activation.
     */
    private val viewModel: DeviceActivationViewModel by viewModels { viewModelFactory }

    private val args: SceneActivationFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SceneActivationFragmentBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any view is bound or observed, so the adapter and observers start from the
        // view model state built from these arguments.
        viewModel.setup(args.deviceTriggerData)
        bindDevice()
        observeViewModel()
    }

    private fun bindDevice() {
        val device = args.deviceTriggerData.device
        bindDeviceViews(device,
                binding.iconIV,
                binding.thermostatIV,
                binding.thermostatTV)
        adapter = SceneActivationEventAdapter(viewModel.diffCallback)
        binding.activationsRV.adapter = adapter
        setupHeaderTitle(binding.sceneToolbar, device.device.name, {
            activity?.onBackPressed()
        }, false)
        // The view model becomes the switch listener before the initial state is applied. When
        // there is no trigger yet, the switch keeps whatever state the layout gives it.
        binding.controlSwitch.onCheckedChangeListener = viewModel
        args.deviceTriggerData.trigger?.let {
            // A checked switch means the existing trigger is negated.
            binding.controlSwitch.setChecked(it.isNegated)
        }
    }

    private fun observeViewModel() {
        viewModel.messages.observe(viewLifecycleOwner) {
            val builder = MessageDisplay.Builder(context)
            builder.setStyle(MessageDisplay.Style.TOAST)
            builder.setMessage(it)
            builder.show()
        }

        viewModel.items.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.savedTrigger.observe(viewLifecycleOwner) {
            activity?.let { activity ->
                val intent = Intent()
                // The saved trigger is returned under `ACTIVATION_TRIGGER_RESULT` with
                // `RESULT_OK`, then the activity finishes. If the fragment is detached, both steps
                // are skipped.
                intent.putExtra("ACTIVATION_TRIGGER_RESULT", it)
                activity.setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }
    }

    /**
     * Hides all three views first, so a view from the other branch never stays visible. This
     * method itself only makes the thermostat text visible. The icon views are passed to the
     * `DeviceViewHelper` calls along with the snapshot's values.
     */
    private fun bindDeviceViews(
            deviceItemData: DeviceWithStaticData,
            iconView: ImageView,
            thermostatIconView: ImageView,
            thermostatTextView: TextView
    ) {
        // The snapshot is built once and supplies the temperature text, icons and capability level
        // used by whichever helper call runs.
        val deviceItemComponent = DeviceSnapshot(deviceItemData)

        iconView.visibility = View.INVISIBLE
        thermostatIconView.visibility = View.INVISIBLE
        thermostatTextView.visibility = View.INVISIBLE

        // Thermostat devices get the temperature text and the thermostat icon view. All other
        // devices go through `bindDeviceIcon` with the plain icon view.
        if (DeviceViewHelper.isThermostatDevice(deviceItemData)) {
            thermostatTextView.visibility = View.VISIBLE
            DeviceViewHelper.bindThermostatTemperature(
                    deviceItemData, thermostatTextView, deviceItemComponent.temperatureText,
                    deviceItemComponent.capabilityLevel, thermostatIconView
            )
        } else {
            DeviceViewHelper.bindDeviceIcon(
                    deviceItemData,
                    deviceItemComponent.icons, iconView,
                    deviceItemComponent.capabilityLevel
            )
        }
    }

}
