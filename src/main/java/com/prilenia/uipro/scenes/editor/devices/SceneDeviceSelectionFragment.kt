/*
 * Lets the user pick devices for a scene, in the scope given by the navigation arguments. In the
 * SCENE_ACTIONS scope, opening a device leads to its actions. In every other scope it leads to its
 * activations. The view model receives the scope and the preselected ids first. Then the adapter
 * is built with two callbacks, one that toggles selection and one that opens a device. The
 * fragment then observes the view model's items, and each new list goes to the adapter. Category
 * changes from the filter view are passed to the view model as a filter type.
 */
package com.prilenia.uipro.scenes.editor.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.homeautomation.signature.R
import com.prilenia.databinding.SceneDeviceSelectionBinding
import com.prilenia.cards.types.DisplayMode
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.uipro.common.views.SelectionListener
import com.prilenia.uipro.scenes.details.data.DeviceActionData
import com.prilenia.uipro.scenes.details.data.DeviceTriggerData
import com.prilenia.uipro.scenes.editor.devices.data.SceneDeviceSelectionScope
import com.prilenia.view.extensions.ToolbarExtensions.setupHeader
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import javax.inject.Inject

class SceneDeviceSelectionFragment : BaseFragment(), SelectionListener
{
    @Inject
    lateinit var viewModelFactory: SceneDeviceSelectionViewModelProvider
    // viewModels is lazy, so the factory is first read when onCreateView hands the view model to
    // the binding, and it must be injected by then.
    private val viewModel: DeviceSelectionViewModel by viewModels { viewModelFactory }
    private val args: SceneDeviceSelectionFragmentArgs by navArgs()
    private lateinit var binding: SceneDeviceSelectionBinding
    private lateinit var deviceAdapter: SceneDeviceSelectionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Inflated through the fragment's own layoutInflater, without the container.
        binding = SceneDeviceSelectionBinding.inflate(layoutInflater)
        // Lets LiveData used in the layout update for as long as the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The preselected ids arrive as an array and are passed on as a list.
        viewModel.setScope(args.deviceSelectionScope, args.selectedDeviceIds.toList())

        setupToolbarAndAdapter()
        observeItems()
    }

    private fun setupToolbarAndAdapter()
    {
        // The header's back action goes to the activity's back handling.
        setupHeader(binding.sceneToolbar, R.string.scene_create_select_device, { activity?.onBackPressed() }, false)
        // The first callback toggles the device and then reports the view model's current
        // selection. The second opens the device's details.
        deviceAdapter = SceneDeviceSelectionAdapter(
            viewModel.diffCallback,
            args.deviceSelectionScope,
            { viewModel.toggleSelection(it); onSelectionLoaded(viewModel.selectedDevices) },
            {
                // Missing actions or triggers become empty arrays, and the second argument of the
                // data object is null.
                when (args.deviceSelectionScope) {
                    SceneDeviceSelectionScope.SCENE_ACTIONS -> {
                        val action = SceneDeviceSelectionFragmentDirections.toDevicesToActions(DeviceActionData(it.device, null, args.actions ?: emptyArray()))
                        findNavController().navigate(action)
                    }
                    else -> {
                        val action = SceneDeviceSelectionFragmentDirections.toDevicesToActivations(DeviceTriggerData(it.device, null, args.triggers ?: emptyArray()))
                        findNavController().navigate(action)
                    }
                }
            })

        binding.devicesRV.adapter = deviceAdapter
        // The fragment itself receives the filter's category changes through onSelectionChanged.
        binding.filterView.filterClickListener = this
    }

    private fun observeItems()
    {
        // Tied to the view lifecycle, so the observer stops when the view is destroyed.
        viewModel.items.observe(this.viewLifecycleOwner) {
            deviceAdapter.submitList(it)
            // The selection is reported again after every new list.
            reloadSelectedDevices()
        }
    }

    private fun reloadSelectedDevices()
    {
        onSelectionLoaded(viewModel.selectedDevices)
    }

    private fun onSelectionLoaded(selectedDevices: List<DeviceWithStaticData>)
    {
    }

    override fun onSelectionChanged(category: DisplayMode)
    {
        // Forwards the chosen category to the view model as its filter type.
        viewModel.setFilterType(category)
    }
}
