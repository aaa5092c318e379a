/*
 * Lists the user's dashboards and drives them from DashboardSelectionViewModel. The fragment
 * observes the view model's LiveData: the list goes into the adapter, configurator events open the
 * configurator for a result, and a selected dashboard id opens a delete confirmation dialog. The
 * dialog's buttons feed back into the view model. Coming back from the configurator reloads the
 * list.
 */
package com.prilenia.uipro.customdashboard.selection

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.homeautomation.signature.R
import com.prilenia.databinding.SelectDashboardFragmentBinding
import com.prilenia.support.MessageDisplay
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.view.extensions.LiveDataExtensions.observeNonNull
import com.prilenia.ui8.register.freemium.billing.description.BillingDescriptionActivity
import com.prilenia.uipro.customdashboard.home.configurator.CustomDashboardConfiguratorActivity

class SelectDashboardFragment : BaseFragment() {
    /**
     * This must be assigned before the view model is first read in onCreateView, otherwise the
     * lateinit access throws.
     */
    lateinit var viewModelFactory: DashboardSelectionViewModelFactory
    private val viewModel: DashboardSelectionViewModel by viewModels { viewModelFactory }
    /**
     * Built lazily, so its first access also creates the view model it takes the diff callback
     * from.
     */
    private val dashboardAdapter: SelectDashboardAdapter by lazy { SelectDashboardAdapter(viewModel.getDiffCallback()) }
    private lateinit var binding: SelectDashboardFragmentBinding
    /**
     * Holds the currently shown confirmation dialog so it can be dismissed when the selection
     * clears or the view goes away.
     */
    private var dialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SelectDashboardFragmentBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.setSelectionViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the one openConfigurator uses. The list reloads whatever the
        // resultCode.
        if (requestCode == 1) {
            viewModel.loadDashboards()
        }
    }

    override fun onDestroyView() {
        // Dismissed before super so the dialog does not outlive the fragment's view.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        binding.dashboardsRV.adapter = dashboardAdapter
        binding.dashboardsRV.itemAnimator = null
        // Pull-to-refresh is enabled only when custom dashboards are supported.
        binding.dashboardsSRL.isEnabled = viewModel.isCustomDashboardSupported()
    }

    private fun observeViewModel() {
        observeNonNull(viewModel.getDashboards(), viewLifecycleOwner) {
            dashboardAdapter.submitList(it)
        }

        observeNonNull(viewModel.getConfiguratorEvent(), viewLifecycleOwner) {
            openConfigurator(it)
        }

        // Observed without observeNonNull because null matters here: it closes any open
        // confirmation dialog.
        viewModel.getSelectedDashboard().observe(viewLifecycleOwner) {
            if (it != null) {
                showDeleteConfirmation(it)
            } else {
                dialog?.dismiss()
            }
        }

        observeNonNull(viewModel.getMessages(), viewLifecycleOwner) {
            MessageDisplay.Builder(context).apply {
                setStyle(MessageDisplay.Style.TOAST)
                setMessage(it)
            }.show()
        }

        // The event's payload is ignored; any emission opens the billing description screen.
        observeNonNull(viewModel.getRestrictionsEvent(), viewLifecycleOwner) {
            startActivity(BillingDescriptionActivity.createIntent(context))
        }
    }

    private fun openConfigurator(dashboardId: String) {
        // When the fragment is detached, context is null and nothing is started.
        context?.run {
            startActivityForResult(CustomDashboardConfiguratorActivity.createIntent(this, dashboardId), 1)
        }
    }

    private fun showDeleteConfirmation(dashboardId: String) {
        // Dismissing the previous dialog keeps repeated selections from stacking dialogs.
        dialog?.dismiss()
        MessageDisplay.Builder(context).apply {
            setTitleRes(R.string.ui7_ConfirmationRequired)
            setMessageRes(R.string.ui8_delete_dashboard_confirmation)
            setCancelable(false)
            setPositiveTextRes(R.string.ok)
            setNegativeTextRes(R.string.no)
            setListener(object : MessageDisplay.ButtonClickListener {
                override fun onButtonClick(buttonType: MessageDisplay.ButtonType?) {
                    // Any button other than POSITIVE, including null, clears the selection, and
                    // the selection observer then dismisses the dialog.
                    if (buttonType == MessageDisplay.ButtonType.POSITIVE) {
                        viewModel.deleteDashboard(dashboardId)
                    } else {
                        viewModel.setSelectedDashboard(null)
                    }
                }
            })
            setStyle(MessageDisplay.Style.DIALOG)
        }.show<Dialog?>().run {
            // The returned dialog is kept so the selection observer and onDestroyView can dismiss
            // it.
            dialog = this as Dialog?
        }
    }
}
