/*
 * Lets the user pick a house mode for a scene action and set its delay, then hands the edited
 * action back to the calling activity. The navigation argument's action data is first loaded into
 * the view model, and only then are the header, list and delay selector built and the observers
 * attached. Tapping a list row sends that row's data to the view model. When the view model emits
 * `actionChangedEvent`, the fragment puts the pair into the activity result and finishes the host
 * activity.
 */
package com.prilenia.uipro.scenes.editor.action.housemode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.prilenia.databinding.SceneHouseModeActionFragmentBinding
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.support.MessageDisplay
import com.homeautomation.signature.R
import com.prilenia.view.extensions.ToolbarExtensions.setupHeader
import javax.inject.Inject

class SceneHouseModeActionFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: SceneHouseModeActionViewModelProvider

    private lateinit var binding: SceneHouseModeActionFragmentBinding

    private lateinit var adapter: HouseModeActionAdapter

    /**
     * Built lazily through the injected factory, so injection must finish before `onCreateView`
     * first reads it to bind the layout.
     */
    private val viewModel: SceneHouseModeActionViewModel by viewModels { viewModelFactory }

    private val args: SceneHouseModeActionFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SceneHouseModeActionFragmentBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading comes before the adapter and observers are set up, so the list observer receives
        // whatever the view model has already posted.
        viewModel.loadHouseModeActionData(args.houseModeActionData)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        setupHeader(binding.sceneToolbar, R.string.ui7_house_mode, {
            activity?.onBackPressed()
        }, false)
        // Each row tap passes only that row's data to `setHouseMode`. Any resulting list change
        // comes back through `viewDataList`.
        adapter = HouseModeActionAdapter(viewModel.diffCallback) { houseModeData ->
            viewModel.setHouseMode(houseModeData)
        }
        binding.houseModesRv.adapter = adapter

        // A missing `sceneAction` or a null delay both start the selector at 0.
        val delay = args.houseModeActionData.sceneAction?.delay ?: 0
        binding.delaySelector.setDelay(delay, true, viewModel)
    }

    private fun observeViewModel() {
        viewModel.messages.observe(viewLifecycleOwner) {
            val builder = MessageDisplay.Builder(context)
            builder.setStyle(MessageDisplay.Style.TOAST)
            builder.setMessage(it)
            builder.show()
        }

        viewModel.viewDataList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // The pair's first value is stored under `IN_EDITED_ACTION_RESULT` and its second under
        // `IN_ACTION_RESULT`. The result is set with `RESULT_OK` before `finish()`, so the caller
        // receives it. If the fragment is detached, both steps are skipped.
        viewModel.actionChangedEvent.observe(viewLifecycleOwner) {
            activity?.let { activity ->
                val intent = Intent()
                intent.putExtra("IN_EDITED_ACTION_RESULT", it.first)
                intent.putExtra("IN_ACTION_RESULT", it.second)
                activity.setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }
    }

}
