/*
 * Hosts the dashboard editing screen. It takes a DashboardConfigurationUIData from its launch
 * intent and hands it to ConfigureDashboardViewModel. It then reacts to the view model's LiveData
 * by showing or dismissing the image picker, the add-section fragment and the removal
 * confirmation. Picking an image first requests permissions, then starts the camera or the
 * gallery, and the returned image URI goes back to the view model. When the view model emits
 * finished UI data, the activity returns it under the same extra key with RESULT_OK and closes.
 */
package com.prilenia.uipro.dashboard.configuredashboard

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import com.homeautomation.signature.R
import com.prilenia.activities.BaseContractActivity
import com.prilenia.databinding.ConfigureDashboardBinding
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.support.MessageDisplay
import com.prilenia.ui8.servicemapping.ServiceStatusHelper
import com.prilenia.ui8.utils.permission.PermissionFlowManager
import com.prilenia.uipro.dashboard.configuredashboard.addsection.AddSectionFragment
import com.prilenia.uipro.dashboard.configuredashboard.editor.ItemTouchCallback
import com.prilenia.uipro.dashboard.configuredashboard.editor.PhotoStorage
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.DashboardSectionItem
import com.prilenia.uipro.dashboard.utils.DashboardSection2
import com.prilenia.util2.ChoiceDialogs
import com.prilenia.util2.FileUris
import java.io.IOException

class ConfigureDashboardActivity : BaseContractActivity(), AddSectionFragment.AddSectionListener, DialogInterface.OnDismissListener {
    private lateinit var binding: ConfigureDashboardBinding
    /**
     * Built lazily on first access, which happens in onCreate after super.onCreate has run.
     */
    private val viewModel: ConfigureDashboardViewModel by lazy {
        ViewModelProvider(this, ConfigureDashboardViewModelFactory()).get(ConfigureDashboardViewModel::class.java)
    }
    private var imageDialog: AlertDialog? = null
    private var sectionFragment: DialogFragment? = null
    private var removeDialog: AlertDialog? = null
    /**
     * Holds the file URI handed to the camera; onActivityResult reads the photo from here, not
     * from the result intent.
     */
    private var photoUri: Uri? = null

    private val adapter: ConfigureDashboardAdapter by lazy { ConfigureDashboardAdapter(viewModel.diffCallback) }
    /**
     * Both permissions are requested together, whichever picker option is chosen.
     */
    private val permissions: Array<out String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.configure_dashboard_activity_uipro)
        // A missing extra makes onCreate throw a RuntimeException, so callers should launch
        // through createIntent.
        val dashboardConfigurationUIData: DashboardConfigurationUIData =
            intent.getParcelableExtra(IN_OUT_DASHBOARD_CONFIGURATION_KEY)
                ?: throw RuntimeException("DashboardConfiguration is required")

        // The view model gets the passed-in data before it is bound to the layout and before any
        // observer is attached.
        viewModel.applyUiData(dashboardConfigurationUIData)
        binding.setViewModel(viewModel)

        initViews()
        observeViewModel()
        ServiceStatusHelper.refreshEnergyBundle()
    }

    private fun observeViewModel() {
        // Each emitted list goes to the adapter, which diffs it with the view model's
        // diffCallback.
        viewModel.getItemsView().observe(this, androidx.lifecycle.Observer { adapter.submitList(it) })
        viewModel.loading.observe(this, androidx.lifecycle.Observer { value -> showProgressBar(value == true, R.string.ui7_general_ucase_please_wait) })
        // An emission here means editing is done, so the configuration goes back to the caller
        // with RESULT_OK and the screen closes.
        viewModel.getUiData().observe(this, androidx.lifecycle.Observer { configuration: DashboardConfigurationUIData ->
            DeviceViewHelper.hideSoftKeyboard(this.currentFocus)

            val data = Intent()
            data.putExtra(IN_OUT_DASHBOARD_CONFIGURATION_KEY, configuration)
            setResult(RESULT_OK, data)
            this.finish()
        })
        // Closes without calling setResult, so the caller gets no configuration unless a result
        // was set earlier.
        viewModel.refreshTrigger2.observe(this, androidx.lifecycle.Observer {
            val currentFocus: View? = this.currentFocus

            if (currentFocus != null) {
                DeviceViewHelper.hideSoftKeyboard(currentFocus)
            }
            finish()
        })

        // The LiveData flag drives the picker, and the dialog's own dismiss listener writes false
        // back so the flag and the dialog stay in step.
        viewModel.getBackgroundPickerVisible().observe(this, androidx.lifecycle.Observer { value: Boolean ->
            if (value) {
                showImageDialog()
            } else {
                imageDialog?.dismiss()
            }
        })
        // A non-null list opens the add-section fragment and null dismisses it; onDismiss below
        // writes null back.
        viewModel.getSectionTypes().observe(this, androidx.lifecycle.Observer { types ->
            if (types != null) {
                showSectionFragment(types)
            } else {
                sectionFragment?.dismiss()
            }
        })
        // A pending item shows the confirmation, and null dismisses it.
        viewModel.getSectionRemoval().observe(this, androidx.lifecycle.Observer { item ->
            if (item == null) {
                removeDialog?.dismiss()
            } else {
                showRemoveDialog(item)
            }
        })
        viewModel.getSectionRemoval().observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                showRemoveDialog(it)
            }
        })

    }


    private fun launchCamera() {
        // Nothing starts if no app handles image capture or if the file cannot be created; the
        // IOException is only printed.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(packageManager) != null) {
            try {
                // The file is created first and then turned into the URI the camera writes into.
                val photoFile = PhotoStorage.createImageFile(this)
                photoUri = FileUris.getFileUri(photoFile, this)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                startActivityForResult(intent, CAMERA_REQUEST_CODE)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    private fun launchGallery() {
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // EXTRA_LOCAL_ONLY asks the picker for images already on the device.
        galleryIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)

        if (galleryIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(galleryIntent, GALLERY_REQUEST_CODE)
        }
    }

    private fun showSectionFragment(sections: List<DashboardSection2>) {
        // Any open fragment is dismissed first, so only one is shown at a time.
        sectionFragment?.dismiss()
        val fragment = AddSectionFragment.factory.newInstance(sections)
        fragment.show(supportFragmentManager, AddSectionFragment::class.java.simpleName)
        sectionFragment = fragment
    }

    private fun showImageDialog() {
        // The option index picks the permission request code: 0 gives the camera code (1), 1 gives
        // the gallery code (2), and anything else gives 0, which onRequestPermissionsResult
        // ignores.
        val dialog = ChoiceDialogs.createChoiceDialog(R.string.ui7_general_ucase_image, viewModel.pickerOptions, rx.functions.Action1<Int> {
            val requestCode = when (it) {
                0 -> CAMERA_PERMISSION_REQUEST_CODE
                1 -> GALLERY_PERMISSION_REQUEST_CODE
                else -> DEFAULT_PERMISSION_REQUEST_CODE
            }
            ActivityCompat.requestPermissions(this, permissions, requestCode)
        }, this)
        // However the dialog closes, the flag is reset so the view model stops reporting the
        // picker as open.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            viewModel.setBackgroundPickerVisible(false)
        })
        imageDialog = dialog
    }

    private fun showRemoveDialog(item: DashboardSectionItem) {
        // Replaces any confirmation that is still open.
        removeDialog?.dismiss()
        val builder = MessageDisplay.Builder(this)
        builder.setStyle(MessageDisplay.Style.DIALOG)
        builder.setTitleRes(R.string.ui7_ConfirmationRequired)
        builder.setMessageRes(R.string.uipro_dashboard_section_remove_confirmation)
        builder.setPositiveTextRes(R.string.ui7_controls_ok)
        builder.setNegativeTextRes(R.string.ui7_general_ucase_cancel)

        // OK removes the item; any other button clears the pending removal by passing null.
        builder.setListener(MessageDisplay.ButtonClickListener {
            if (it == MessageDisplay.ButtonType.POSITIVE) {
                viewModel.removeSection(item)
            } else {
                viewModel.requestSectionRemoval(null)
            }
        })
        builder.setCancelable(true)
        val d: AlertDialog = builder.show() as AlertDialog
        removeDialog = d
    }

    private fun initViews() {
        binding.configureItemsRV.adapter = adapter
        // Drag handling asks the view model whether a position holds a section and applies moves
        // through swapItems, so the order is kept in the view model.
        val sectionTouchCallback = ItemTouchCallback(viewModel::isSectionAt, viewModel::isSectionRow, viewModel::swapItems)
        val itemTouchHelper = ItemTouchHelper(sectionTouchCallback)
        itemTouchHelper.attachToRecyclerView(binding.configureItemsRV)
    }

    override fun onSectionAdded(name: String, sectionType: String) {
        viewModel.addSection(name, sectionType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. Camera images come from the stored photoUri and gallery
        // images from the returned intent's data URI.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                CAMERA_REQUEST_CODE -> photoUri?.let { viewModel.copyImageFromUri(it) }
                GALLERY_REQUEST_CODE -> data?.data?.let { uri -> viewModel.copyImageFromUri(uri) }
            }
        }
    }

    /**
     * Clearing the section types makes the section-types observer dismiss the add-section fragment
     * reference.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        viewModel.setSectionTypes(null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If any permission is denied, neither the camera nor the gallery starts.
        if (PermissionFlowManager.allGranted(grantResults)) {
            when (requestCode) {
                CAMERA_PERMISSION_REQUEST_CODE -> launchCamera()
                GALLERY_PERMISSION_REQUEST_CODE -> launchGallery()
                else -> {
                }
            }

        }
    }

    companion object {
        const val IN_OUT_DASHBOARD_CONFIGURATION_KEY = "IN_OUT_DASHBOARD_CONFIGURATION_KEY"
        /**
         * Permission codes and activity-result codes share the values 1 and 2, but they arrive
         * through different callbacks, so they do not clash.
         */
        const val CAMERA_PERMISSION_REQUEST_CODE = 1
        const val GALLERY_PERMISSION_REQUEST_CODE = 2
        const val DEFAULT_PERMISSION_REQUEST_CODE = 0
        const val CAMERA_REQUEST_CODE = 1
        const val GALLERY_REQUEST_CODE = 2

        /**
         * Stores the data under the same key onCreate requires, which makes this the way to build
         * a valid launch intent.
         */
        fun createIntent(context: Context, dashboardConfigurationUIChanges: DashboardConfigurationUIData): Intent {
            val intent = Intent(context, ConfigureDashboardActivity::class.java)
            intent.putExtra(
                IN_OUT_DASHBOARD_CONFIGURATION_KEY,
                dashboardConfigurationUIChanges
            )
            return intent
        }
    }
}
