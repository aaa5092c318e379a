/*
 * Lets the user choose what kind of scene event to add, either an activation or an action,
 * depending on the navigation arguments. When the view is created, the view model builds the event
 * lists for that selection type and the group-flow flag. Two adapters then show the simple and
 * advanced events, and tapping an item in either list passes its event type back to the view
 * model. The view model replies with navigation signals. The fragment turns each signal into a
 * back press or a route to the device, house-mode, schedule or trigger-group screens, passing
 * along the existing triggers, actions, timers or groups from its arguments.
 */
package com.prilenia.uipro.scenes.editor.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.homeautomation.signature.R
import com.prilenia.databinding.SceneEventTypeSelectionBinding
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.view.extensions.ToolbarExtensions.setupHeader
import com.prilenia.uipro.scenes.details.data.HouseModeActionData
import com.prilenia.uipro.scenes.details.data.TimerTriggerData
import com.prilenia.uipro.scenes.details.data.TriggerGroupActivationData
import com.prilenia.uipro.scenes.editor.devices.data.SceneDeviceSelectionScope
import com.prilenia.uipro.scenes.editor.event.data.SelectionType
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode
import javax.inject.Inject

class SceneEventTypeSelectionFragment: BaseFragment()
{
    /**
     * The factory is only read when viewModel is first accessed, which happens in onCreateView, so
     * injection must be finished by then.
     */
    @Inject
    lateinit var viewModelFactory: SceneEventViewModelProvider
    /**Event Binding*/
    private lateinit var binding: SceneEventTypeSelectionBinding
    /**Event Adapter*/
    private lateinit var eventsAdapter:EventViewAdapter
    /**Event Adapter for advanced events*/
    private lateinit var advancedEventsAdapter: EventViewAdapter
    /**Event View Model*/
    private val viewModel: SceneEventViewModel by viewModels(factoryProducer = {viewModelFactory})
    /**Arguments passed to fragment*/
    private val args: SceneEventTypeSelectionFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The binding is inflated with the fragment's own inflater and no container, so the root
        // is returned unattached.
        binding = SceneEventTypeSelectionBinding.inflate(layoutInflater)
        // Tying the binding to the view lifecycle means layout bindings to LiveData stop when the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setEventViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including a return from the back stack, so the lists
        // are rebuilt each time.
        viewModel.populateEvents(args.selectionType, args.isInGroupFlow)
        setupViews()
        observeViewModel()
    }

    /**
     * Prepare views to be used.
     */
    private fun setupViews()
    {
        // ACTIVATION gets the add-event title and every other type gets the add-action title. The
        // back arrow uses the activity's back press.
        setupHeader(binding.sceneToolbar, if(args.selectionType == SelectionType.ACTIVATION) R.string.ui7_scene_add_event else R.string.ui7_scene_create_program_add_action, {activity?.onBackPressed()}, false)
        // Both adapters share the diff callback and the click handler, so a choice from either
        // list reaches onEventTypeSelected the same way.
        eventsAdapter = EventViewAdapter(viewModel.eventDiffCallback){viewModel.onEventTypeSelected(it.eventType)}
        binding.eventsRv.adapter = eventsAdapter
        advancedEventsAdapter = EventViewAdapter(viewModel.eventDiffCallback){viewModel.onEventTypeSelected(it.eventType)}
        binding.advancedEventsRv.adapter = advancedEventsAdapter
    }

    /**
     * Observe view model for changes.
     */
    private fun observeViewModel()
    {
        viewModel.simpleEvents.observe(viewLifecycleOwner){
            eventsAdapter.submitList(it)
        }

        viewModel.advancedEvents.observe(viewLifecycleOwner){
            advancedEventsAdapter.submitList(it)
        }

        // The emitted value is ignored, and any emission closes this screen.
        viewModel.pendingNavigation.observe(viewLifecycleOwner){
            activity?.onBackPressed()
        }

        viewModel.deviceNavigation.observe(viewLifecycleOwner){
            // The when is used as an expression, so it must be exhaustive, and a new SelectionType
            // value will not compile until it gets a branch.
            findNavController().navigate(
                when(args.selectionType)
                {
                    SelectionType.ACTIVATION ->
                    {
                        // The required array is left empty, and the existing triggers go in the
                        // optional triggers argument, which is null when the activations or their
                        // triggers are missing.
                        SceneEventTypeSelectionFragmentDirections.toDevices(
                            SceneDeviceSelectionScope.SCENE_TRIGGERS,
                            emptyArray()
                        ).apply {
                            triggers = args.activations?.triggers?.toTypedArray()
                        }
                    }
                    SelectionType.ACTION ->
                    {
                        SceneEventTypeSelectionFragmentDirections.toDevices(
                            SceneDeviceSelectionScope.SCENE_ACTIONS,
                            emptyArray()
                        ).apply {
                            // The actions are forwarded as is, including null.
                            actions = args.actions
                        }
                    }
                }
            )
        }

        viewModel.houseModeNavigation.observe(viewLifecycleOwner){
            // The house-mode screen opens with HOME selected, no scene action, and an empty array
            // when there are no existing actions.
            findNavController().navigate(
                SceneEventTypeSelectionFragmentDirections.toHouseModeActions(
                    HouseModeActionData(
                        selectedHouseMode = HouseMode.ModeType.HOME,
                        sceneAction = null,
                        existingActions = args.actions ?: emptyArray()
                    )
                )
            )
        }

        viewModel.scheduleNavigation.observe(viewLifecycleOwner){
            // Existing timers default to an empty array when the activations or their timers are
            // missing.
            findNavController().navigate(
                SceneEventTypeSelectionFragmentDirections.toScheduleActivation(
                    TimerTriggerData(null, existingTimers = args.activations?.timers?.toTypedArray() ?: emptyArray())
                )
            )
        }

        viewModel.groupNavigation.observe(viewLifecycleOwner){
            // Only ACTIVATION opens the trigger-group screen. Any other type shows a short toast
            // and stays on this screen.
            when(args.selectionType)
            {
                SelectionType.ACTIVATION ->
                {
                    // Existing trigger groups default to an empty array when absent.
                    findNavController().navigate(SceneEventTypeSelectionFragmentDirections.toActivationGroup(
                        TriggerGroupActivationData(null, existingTriggerGroups = args.activations?.triggerGroups?.toTypedArray() ?: emptyArray())
                    ))
                }
                else ->
                {
                    Toast.makeText(context, "Not yet Implemented", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
