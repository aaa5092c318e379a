/*
 * Lists hub types and routes the user's choice. Voice-assistant hubs go through a sign-in and then
 * a premium-plan purchase before the dashboard, and every other hub opens the add-controller flow.
 * The view model drives selection and list updates through LiveData, and the adapter forwards
 * clicks back to onHubTypeSelected. onActivityResult chains the two screens started for a result,
 * using their request codes.
 */
package com.prilenia.ui8.register.freemium.connecthub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.activities.BaseToolbarActivity
import com.prilenia.databinding.ActivityHubTypesBinding
import com.prilenia.ui8.common.mvvm.binding.BindingComponentImpl
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.AddControllerActivity
import com.prilenia.ui8.register.freemium.billing.description.BillingDescriptionActivity
import com.prilenia.ui8.voiceassistants.voienrollment.VoiceAssistantEnrollmentActivity
import com.prilenia.uipro.dashboard.utils.DashboardNavigator
import com.prilenia.util2.ConnectionStateHolder
import com.prilenia.util2.ConnectionType

class HubTypesActivity : BaseToolbarActivity() {

    private lateinit var binding: ActivityHubTypesBinding
    private lateinit var hubTypesAdapter: HubTypesAdapter
    private val viewModel by viewModels<HubTypesViewModel> { HubTypesViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentView so that the inflated binding uses this binding component.
        DataBindingUtil.setDefaultComponent(BindingComponentImpl())
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hub_types)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        initViews()
        // initViews creates hubTypesAdapter, so it must run first, because the hubTypesLiveData
        // observer would otherwise touch an uninitialized lateinit adapter.
        bindViewModelObservers()
    }

    private fun bindViewModelObservers() {
        viewModel.connectHubClicked.observe(this) {
            onBackPressed()
        }

        viewModel.selectedHubName.observe(this) {
            handleHubSelection(it)
        }

        viewModel.hubTypesLiveData.observe(this) {
            hubTypesAdapter.submitList(it)
        }
    }

    private fun handleHubSelection(hubPath: String) {
        when {
            // The match is a case-insensitive substring test. For example, "Google Home Mini"
            // takes the voice path with isAmazon false, and a name containing both words is
            // treated as Amazon.
            hubPath.contains("amazon", ignoreCase = true) || hubPath.contains("google", ignoreCase = true) -> {
                startVoiceEnrollment(hubPath.contains("amazon", ignoreCase = true))
            }

            else -> startActivity(AddControllerActivity.createIntent(this, false, hubPath))
        }
    }

    private fun setupAdapter() {
        // Item clicks go back into the view model, which reports the choice through
        // selectedHubName to handleHubSelection.
        hubTypesAdapter = HubTypesAdapter(viewModel.hubTypeDiffCallback) { viewModel.onHubTypeSelected(it) }

        binding.hubTypeRV.apply {
            adapter = hubTypesAdapter
        }

        // Requested only after hubTypesAdapter has been assigned to the RecyclerView.
        viewModel.refreshHubTypes()
    }

    private fun startVoiceEnrollment(isAmazon: Boolean) {
        val title = getString(if (isAmazon) R.string.amazon_alexa else R.string.google_home)
        val link = getString(if (isAmazon) R.string.amazon_alexa_link else R.string.google_home_link)
        // The title and link are picked by the same flag, so both strings always belong to the
        // same assistant.
        startActivityForResult(VoiceAssistantEnrollmentActivity.createIntent(this, title, link, true), REQ_VOICE_SIGN_IN)
    }

    override fun initViews() {
        super.initViews()
        setupAdapter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results from either child screen end here and leave the user on this
        // list.
        if (resultCode != RESULT_OK) {
            return
        }

        // Runs for any successful result, before the request code is checked, so both a voice
        // sign-in and a purchase switch the connection type to local access.
        ConnectionStateHolder.setConnectionType(ConnectionType.LocalAccess.INSTANCE)
        when (requestCode) {
            REQ_VOICE_SIGN_IN -> startActivityForResult(BillingDescriptionActivity.createIntent(this), REQ_PURCHASE_PREMIUM_PLAN)
            REQ_PURCHASE_PREMIUM_PLAN -> DashboardNavigator.resolveDashboardIntentForActivity(this).subscribe { startActivity(it) }
        }
    }

    companion object {

        private const val REQ_VOICE_SIGN_IN = 1
        private const val REQ_PURCHASE_PREMIUM_PLAN = 2

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, HubTypesActivity::class.java)
        }
    }
}
