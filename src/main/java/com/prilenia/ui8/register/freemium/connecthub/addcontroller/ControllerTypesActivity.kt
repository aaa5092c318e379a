/*
 * Shows the list of controller types for the hub type named in the launching intent. onCreate
 * inflates the layout and binds the view model, then builds the adapter and asks the view model
 * for the first load. Only after that does it observe the view model's LiveData. Loaded lists go
 * to the adapter, and a tap event goes back.
 */
package com.prilenia.ui8.register.freemium.connecthub.addcontroller

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.activities.BaseToolbarActivity
import com.prilenia.databinding.ConnectHubBinding
import com.prilenia.ui8.common.mvvm.binding.BindingComponentImpl

/**
 * Screen listing the controller types that can be chosen when adding a controller.
 */
class ControllerTypesActivity : BaseToolbarActivity() {
    private lateinit var binding: ConnectHubBinding
    private val viewModel: ControllerTypesViewModel by viewModels{
        ControllerTypesViewModelFactory()
    }
    private lateinit var controllerTypesAdapter: ControllerTypesAdapter


    override fun initViews() {
        super.initViews()
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default component is set before inflating, so the binding made on the next line
        // picks it up.
        DataBindingUtil.setDefaultComponent(BindingComponentImpl())
        binding = DataBindingUtil.setContentView(this, R.layout.activity_controller_types)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        binding.lifecycleOwner = this
        binding.setConnectHubViewModel(viewModel)
        // initViews must run before observeViewModel, because the controllerTypes observer calls
        // the lateinit adapter and would throw if the adapter were not yet assigned.
        initViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.tapEvent.observe(this) {
            onBackPressed()
        }
        viewModel.selectedTypeName.observe(this) {typeName ->
            consumeMessage(typeName)
        }
        viewModel.controllerTypes.observe(this) {
            controllerTypesAdapter.submitList(it)
        }

    }

    private fun consumeMessage(typeName: String) {
        //TODO implement
    }

    private fun setupRecyclerView() {
        // Row selections go straight to the view model, and list diffs use the view model's
        // callback.
        controllerTypesAdapter = ControllerTypesAdapter(viewModel.diffCallback, viewModel::onControllerTypeSelected)
        binding.controllerTypesRV.adapter = controllerTypesAdapter
        // initial load for the hub type passed in the intent
        viewModel.onSearchChanged(intent.getStringExtra("HUB_TYPE_KEY"))
    }
}
