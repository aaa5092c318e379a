/*
 * Shows a list of users for selection and hands the chosen ids back to the calling activity. The
 * view model is scoped to the activity, is filled from the navigation argument each time the view
 * is created, and feeds the adapter through usersLiveData. Binding and adapter are created before
 * the observers start, because both observers use them. Any emission of selectedUserIds ends the
 * whole activity, setting the result when an activity is attached.
 */
package com.prilenia.uipro.scenes.editor.users

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.homeautomation.signature.R
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.view.extensions.ToolbarExtensions.setupHeader
import com.prilenia.databinding.SceneSelectUserBinding

class SelectUsersFragment : BaseFragment() {

    lateinit var viewModelFactory: SelectUsersViewModelProvider

    private lateinit var binding: SceneSelectUserBinding

    private lateinit var adapter: SelectUsersAdapter

    /**
     * Activity-scoped, so the instance outlives this fragment; viewModelFactory must already be
     * assigned when onCreateView first reads this, or the lateinit access throws.
     */
    private val viewModel: SelectUsersViewModel by activityViewModels { viewModelFactory }
    private val args: SelectUsersFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SceneSelectUserBinding.inflate(layoutInflater).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.setUsers(viewModel)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so returning to this fragment from the back stack reloads
        // the data from the same argument.
        viewModel.loadSelectUsersData(args.selectUsersData)

        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        setupHeader(binding.sceneToolbar, R.string.ui8_action_notify_users, {
            activity?.onBackPressed()
        }, false)

        // Must run before observeViewModel, whose first list emission calls adapter.submitList on
        // this lateinit field.
        adapter = SelectUsersAdapter(viewModel.userDiffCallback)
        binding.usersRv.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.usersLiveData.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // Every emission, even an empty id list, finishes the activity rather than just popping
        // this fragment.
        viewModel.selectedUserIds.observe(viewLifecycleOwner) { ids ->
            activity?.let {
                val intent = Intent()
                // The caller must read the ids under this same string key from the result Intent.
                intent.putExtra("ACTIVATION_USERS_RESULT", ids)
                it.setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }
    }
}
