/*
 * Hosts the dashboard grid and turns DashboardViewModel outputs into UI actions. onCreateView
 * inflates the binding and hands it the view model. onViewCreated then passes the current
 * orientation to the view model and subscribes to its streams. Each stream drives one action:
 * laying out the grid, showing a toast, opening a scene or device dialog, starting an activity, or
 * showing a permission-denied dialog that is dismissed along with the view.
 */
package com.prilenia.uipro.customdashboard.home

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.prilenia.cameras.activities.CameraStreamingActivity
import com.prilenia.databinding.CustomDashboardFragmentBinding
import com.prilenia.devices.activities.AdvanceSettingsDeviceActivity
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.helpers.AppUtils
import com.prilenia.support.MessageDisplay
import com.prilenia.uipro.dashboard.sections.devicecontrols.DeviceControlsDialogFragment
import com.prilenia.uipro.dashboard.sections.scenes.detail.SceneControlsDialog
import com.prilenia.view.extensions.LiveDataExtensions.observeNonNull
import javax.inject.Inject

class CustomDashboardFragment: BaseFragment() {

    /**
     * Must be set before viewModel is first read in onCreateView, because the lazy delegate asks
     * for the factory only on that first access.
     */
    @Inject
    internal lateinit var viewModelFactory: DashboardViewModelFactory

    /** The View Model **/
    private val viewModel: DashboardViewModel
            by viewModels(factoryProducer = { viewModelFactory })

    private lateinit var binding: CustomDashboardFragmentBinding

    /**
     * Holds at most one permission-denied dialog at a time.
     */
    private var loadingDialog: Dialog? = null

    private fun isPortrait(): Boolean =
        resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT


    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * added again when it is recreated. observeNonNull skips null values.
     */
    private fun observeViewModel(){

        // Dashboard template and sections.
        observeNonNull(viewModel.dashboardData, viewLifecycleOwner) {
            val (template, sections) = it
            // The grid is sized by the template's row and column counts and filled with the
            // sections.
            binding.dashboardLayout.setElements(template.rowCount, template.columnCount, sections)
        }

        viewModel.messages.observe(viewLifecycleOwner) {
            MessageDisplay.Builder(context).apply {
                setStyle(MessageDisplay.Style.TOAST)
                setMessage(it)
                show()
            }
        }

        observeNonNull(viewModel.clickedSceneEvent, viewLifecycleOwner) {
            // Dialogs are added to childFragmentManager and tagged with their class's simple name.
            SceneControlsDialog.newInstance(it).show(childFragmentManager,
                    SceneControlsDialog::class.java.simpleName)
        }

        observeNonNull(viewModel.deviceEvent, viewLifecycleOwner) {
            DeviceControlsDialogFragment.newInstance(it)
                .show(childFragmentManager,
                    DeviceControlsDialogFragment::class.java.simpleName)
        }

        observeNonNull(viewModel.controlDeviceEvent, viewLifecycleOwner) {
            // If the fragment has no context any more, the event is dropped and no activity is
            // started.
            context?.let { c ->
                val intent = AdvanceSettingsDeviceActivity
                    .createIntent(c, it.device.id, it.device.name)
                startActivity(intent)
            }
        }

        observeNonNull(viewModel.cameraEvent, viewLifecycleOwner){
            context?.let { c ->
                val intent = CameraStreamingActivity.getIntent(c, it.device.id)
                startActivity(intent)
            }
        }

        observeNonNull(viewModel.restrictedEvent, viewLifecycleOwner) {
            showLoadingDialog()
        }
    }

    /**
     * Dismisses the previous dialog, if any, and shows a new one.
     */
    private fun showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }

        loadingDialog = AppUtils.showPermissionDenied(context)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = CustomDashboardFragmentBinding.inflate(inflater).apply {
            lifecycleOwner = this@CustomDashboardFragment.viewLifecycleOwner
            setCustomDashboardViewModel(this@CustomDashboardFragment.viewModel)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Orientation is read each time the view is created, so a view rebuilt after rotation
        // sends the new orientation.
        viewModel.setDefaultLayout(isPortrait())
        observeViewModel()
    }

    override fun onDestroyView() {
        // Dismissed here so the dialog does not stay on screen after the fragment's view is gone.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }
}
