package com.prilenia.uipro.scenes.editor.activation.group

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.homeautomation.signature.R
import com.prilenia.databinding.SceneActivationGroupBinding
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.support.MessageDisplay
import com.prilenia.uipro.scenes.details.adapter.ActivationAdapter
import com.prilenia.uipro.scenes.details.prompt.logic.LogicOperator
import com.prilenia.uipro.scenes.details.prompt.logic.SelectRelationFragment
import com.prilenia.uipro.scenes.details.prompt.text.DescriptionFragment
import com.prilenia.uipro.scenes.editor.SceneEditorActivity
import com.prilenia.uipro.scenes.editor.event.data.SelectionType
import com.prilenia.view.extensions.ToolbarExtensions.setupHeader
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger
import javax.inject.Inject

class SceneActivationGroupFragment : BaseFragment(), DescriptionFragment.Listener, SelectRelationFragment.SelectRelationListener {

    @Inject
    lateinit var viewModelFactory: SceneActivationGroupViewModelFactory

    /**
     * Scoped to the activity, so the same instance is shared with SceneEditorActivity, which
     * receives it as activationGroupListener.
     */
    private val viewModel: SceneActivationGroupViewModel by activityViewModels { viewModelFactory }

    private val args by navArgs<SceneActivationGroupFragmentArgs>()

    private lateinit var binding: SceneActivationGroupBinding
    private lateinit var activationsAdapter: ActivationAdapter

    /**
     * Interface for trigger schedule action
     */
    interface TriggerScheduleListener {
        fun editTrigger(trigger: Trigger)
        fun editTimer(timer: Timer)
        fun deleteTimer(timer: Timer)
        fun deleteTrigger(trigger: Trigger)
    }

    /**
     * Called when the fragment is attached to its context
     *
     * @param context
     */
    override fun onAttach(context: Context) {
        // Reading viewModel here creates it, so viewModelFactory must already be injected before
        // this call.
        super.onAttach(context)
        (activity as? SceneEditorActivity)?.setActivationGroupListener(viewModel)
    }

    /**
     * Called with view is being created
     *
     * @param inflater The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's UI should be attached to. The fragment should not add the view itself, but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = SceneActivationGroupBinding.inflate(layoutInflater)
        // The layout binds to viewModel LiveData, and it only updates while this owner is set.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        return binding.root
    }

    /**
     * Called immediately after onCreateView has been returned, but before any saved state has been restored in to the view.
     *
     * @param view The View returned by onCreateView.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val data = args.triggerGroupActivationData

        // This runs on every view creation, so the group is reloaded from the navigation args each
        // time the view is rebuilt.
        viewModel.loadGroup(data)

        // The adapter is created inside setupToolbar. It has to exist before observeViewModel,
        // whose items observer uses it.
        setupToolbar()

        observeViewModel()

    }


    /**
     * Setup the toolbar
     */
    private fun setupToolbar() {

        setupHeader(binding.sceneToolbar, R.string.ui7_add_group_of_events, {
            activity?.onBackPressed()
        }, true)

        activationsAdapter = ActivationAdapter(viewModel.itemDiffCallback)
        binding.activationRv.adapter = activationsAdapter

        // The listener is attached before the initial isChecked below. A negated group therefore
        // reports the change to viewModel as well.
        binding.controlSwitch.onCheckedChangeListener = viewModel

        val isNegated = args.triggerGroupActivationData.triggerGroup?.isNegated

        // If there is no triggerGroup or no negation flag, the switch keeps its layout default.
        if (isNegated != null) {
            binding.controlSwitch.setChecked(isNegated)
        }
    }

    /**
     * Build the observables
     */
    private fun observeViewModel() {

        // Toast
        viewModel.messages.observe(viewLifecycleOwner, { message ->
            MessageDisplay.Builder(context)
                .setMessage(message).setStyle(MessageDisplay.Style.TOAST).show()
        })


        viewModel.items.observe(viewLifecycleOwner, { items ->
            run {
                activationsAdapter.submitList(items)
            }

        })


        viewModel.saveRequested.observe(viewLifecycleOwner, { })

        // Name description
        viewModel.nameErrorEvent.observe(viewLifecycleOwner, {
            DescriptionFragment
                .newInstance(
                    R.string.ui7_scenes_name_your_event_group,
                    R.string.ui7_group_name
                ).show(
                    childFragmentManager, DescriptionFragment::class.java.simpleName
                )
        })

        // Adding event
        viewModel.activationsResult.observe(viewLifecycleOwner, { activations ->
            run {
                activity?.apply {
                    // This is started through the activity, so the result reaches the activity's
                    // onActivityResult under code 1001, not this fragment.
                    startActivityForResult(
                        SceneEditorActivity.createIntent(
                            context,
                            SelectionType.ACTIVATION, activations, null, true
                        ),
                        1001
                    )
                }
            }

        })

        // Relation
        viewModel.relationTypeEvent.observe(viewLifecycleOwner, { relationType ->
            run {
                // The choice returns through onRelationSelected.
                SelectRelationFragment.Companion
                    .newInstance(relationType)
                    .show(childFragmentManager, SelectRelationFragment::class.java.simpleName)
            }
        })
        // Group result
        viewModel.groupResult.observe(viewLifecycleOwner, { group ->
            run {

                activity?.apply {
                    // The receiver reads the group under this exact key. The result is set before
                    // finish so the caller receives it.
                    setResult(RESULT_OK, Intent().apply {
                        putExtra("ACTIVATION_TRIGGER_GROUP_RESULT", group)
                    })
                }

                activity?.finish()
            }
        })

        // Device trigger event
        viewModel.deviceTriggerEvent.observe(viewLifecycleOwner, { deviceTriggerData ->
            run {
                activity?.apply {
                    // Device and timer triggers both use request code 1002. The receiver must tell
                    // them apart from the returned data.
                    startActivityForResult(
                        SceneEditorActivity.createDeviceTriggerIntent(
                            context,
                            deviceTriggerData
                        ), 1002
                    )
                }
            }

        })

        // Timer trigger event
        viewModel.timerTriggerEvent.observe(viewLifecycleOwner, { timerTriggerData ->
            run {
                activity?.apply {
                    startActivityForResult(
                        SceneEditorActivity.createTimerTriggerIntent(
                            context,
                            timerTriggerData
                        ), 1002
                    )
                }
            }

        })
    }

    override fun onTextSaved(name: String) {
        // This is called by the DescriptionFragment shown on nameErrorEvent. The group is saved
        // once it has a name.
        viewModel.setTriggerNameAndSave(name)
    }


    /**
     * Call back when relationship is selected
     *
     * @param selectedRelationType
     */
    override fun onRelationSelected(selectedRelationType: LogicOperator) {
        viewModel.selectRelationType(selectedRelationType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
