/*
 * Shows a dashboard section listing general system alerts, backed by a GeneralAlertsViewModel
 * obtained through ViewModelDelegate. The host calls setupViews once to attach the RecyclerView
 * adapter and start observing, and refreshData asks the view model to recheck the location setting
 * and service status. Each alerts update drives the section's visibility through setVisible, which
 * reveals the section only when shouldShow is set and the list is non-empty. Navigation events
 * start an activity, and permission-denied events open a dialog.
 */
package com.prilenia.uipro.dashboard.sections.generalalerts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.homeautomation.signature.R
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.helpers.AppUtils
import com.prilenia.databinding.DashboardSectionBinding2
import com.prilenia.uipro.dashboard.DashboardViewModelFactory
import com.prilenia.viewmodel.activity.ViewModelDelegate

class DashboardGeneralAlertsSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): FrameLayout(context, attrs, defStyle) {

    private val viewModelHolder =
        ViewModelDelegate(context, GeneralAlertsViewModel::class.java, DashboardViewModelFactory())
    private val generalAlertsViewModel: GeneralAlertsViewModel
        get() = viewModelHolder.viewModel
    /**
     * This is first resolved in init, so building this view with a context that is not a
     * LifecycleOwner throws at once.
     */
    private val lifecycleOwner: LifecycleOwner by lazy {
        context as? LifecycleOwner ?: throw RuntimeException("LifecycleOwner not found")
    }
    private val adapter: GeneralAlertsAdapter by lazy {
        GeneralAlertsAdapter(generalAlertsViewModel.diffCallback)
    }

    private lateinit var binding: DashboardSectionBinding2

    var shouldShow: Boolean = true
        set(value) {
            field = value
            setVisible(field)
        }

    init {
        binding = DashboardSectionBinding2.inflate(LayoutInflater.from(context), this, true)
        binding.lifecycleOwner = lifecycleOwner
        // The section starts hidden and becomes visible only once an alerts update arrives with
        // items.
        setVisible(false)
    }

    // The section may only be shown when enabled and at least one alert is loaded
    private fun hasAlerts(): Boolean {
        // isInEditMode here is the View's layout-editor flag, not the argument passed to
        // setEditMode.
        return !isInEditMode &&
                shouldShow &&
                generalAlertsViewModel.alerts.value?.isNotEmpty() == true
    }

    fun setupViews() {
        binding.titleTV.text = context.getString(R.string.ui7_general_system_alerts)
        binding.itemsRV.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.itemsRV.adapter = adapter
        observeViewModel()
    }

    fun observeViewModel() {
        generalAlertsViewModel.alerts.observe(lifecycleOwner, Observer {
            // For example, with shouldShow true, a list of two alerts shows the section, while an
            // empty or null list hides it.
            setVisible(shouldShow && it.isNullOrEmpty().not())
            binding.itemsRV.visibility = if (it.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            adapter.submitList(it)
            adapter.notifyDataSetChanged()
        })
        generalAlertsViewModel._navigationEvent.observe(lifecycleOwner, Observer {
            context.startActivity(it)
        })
        generalAlertsViewModel._permissionDenied.observe(lifecycleOwner, Observer {
            recreateDialog()
        })
    }

    fun refreshData() {
        generalAlertsViewModel.checkLocationSetting()
        generalAlertsViewModel.reloadServiceStatus()
    }

    fun setEditMode(isInEditMode: Boolean) {
        // This only hides the section; passing false leaves visibility unchanged.
        if (isInEditMode) {
            visibility = View.GONE
        }
    }

    private var alertDialog: ConfirmDialog? = null
    private fun recreateDialog() {
        // Dismissing the previous dialog first keeps repeated denials from stacking dialogs.
        alertDialog?.dismiss()
        alertDialog = AppUtils.showPermissionDenied(context)
    }

    fun setVisible(isVisible: Boolean) {
        // Requests to show are ignored unless hasAlerts passes, while requests to hide always
        // apply.
        if (isVisible && !hasAlerts()) {
            return
        }
        val requestedVisibility = if (isVisible) View.VISIBLE else View.GONE
        if (visibility == requestedVisibility) return
        visibility = requestedVisibility
    }

    fun getViewModel() = generalAlertsViewModel
    fun getActivity() = viewModelHolder.activity
}
