/*
 * Runs a learning-mode QR scanner. QrCameraController drives the preview and calls back into this
 * activity for detections, a missing camera permission and Play Services errors. Raw barcode
 * values go to ScanQrCodeViewModel. Its LiveData then opens IncludingControllerActivity or
 * DskCodeActivity, or shows a cannot-identify dialog that stops the camera until the user retries.
 * The public DSK array arrives under "DSK_KEY" and is passed to the view model in onCreate. Back
 * and the leave dialog share the cameraVisible flag: true opens the dialog and false closes it.
 * Resume and pause are forwarded to the controller, and the preview stops on destroy.
 */
package com.prilenia.uipro.learningmode.qr

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.common.GoogleApiAvailability
import com.homeautomation.signature.R
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.databinding.QrScannerBinding
import com.prilenia.activities.BaseContractActivity
import com.prilenia.ui.callbacks.ConfirmDialogListener
import com.prilenia.ui8.addcontroller.qr.barcode.BarcodeGraphic
import com.prilenia.ui8.addcontroller.qr.camera.GraphicOverlay
import com.prilenia.ui8.addcontroller.qr.permission.PermissionRationaleDialog
import com.prilenia.ui8.addcontroller.qr.permission.PermissionRationaleListener
import com.prilenia.ui8.adddevice.AddDeviceActivity
import com.prilenia.ui8.di.holder.ComponentHolder
import com.prilenia.ui8.utils.QrCameraController
import com.prilenia.uipro.learningmode.dskcode.DskCodeActivity
import com.prilenia.uipro.learningmode.includingcontroller.IncludingControllerActivity
import javax.inject.Inject

class ScanQrCodeActivity: BaseContractActivity(), QrCameraController.ScannerListener, PermissionRationaleListener {

    private val viewModel by viewModels<ScanQrCodeViewModel> { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ScanQrCodeViewModelFactory

    private lateinit var binding: QrScannerBinding

    private var cameraController: QrCameraController? = null

    private val requiredPermissions = arrayOf(Manifest.permission.CAMERA)
    /**
     * Passed to getErrorDialog as the request code for the Play Services error dialog.
     */
    private val playServicesRequestCode = 9001
    /**
     * Only permission results carrying this code are handled here. Any other code goes to super.
     */
    private val permissionRequestCode = 2

    private var permissionDialog: PermissionRationaleDialog? = null
    private var progressDialog: ConfirmDialog? = null
    private var leaveDialog: AlertDialog? = null

    companion object QrIntentFactory {
        @JvmStatic
        fun createIntent(context: Context, publicDsk: Array<String>): Intent {
            val intent = Intent(context, ScanQrCodeActivity::class.java)
            // The key must match the one read in onCreate, or the view model never receives the
            // DSK array.
            intent.putExtra("DSK_KEY", publicDsk)
            return intent
        }
    }

    /**
     * Back never leaves directly. It sets cameraVisible to true, which the observer turns into the
     * leave dialog.
     */
    override fun onBackPressed() {
        viewModel.setCameraVisible(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentHolder.getLearningModeInjector().inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan_qr_code)
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)

        val preview = binding.cameraPreview
        val overlay = binding.graphicOverlay as GraphicOverlay<BarcodeGraphic>
        // The activity is passed as both context and listener, so scan results and permission
        // callbacks come back into this class.
        cameraController = QrCameraController(this, preview, overlay, this)

        val publicDsk = intent.getStringArrayExtra("DSK_KEY")
        // Without the extra, setPublicDskCode is never called.
        if (publicDsk != null) {
            viewModel.setPublicDskCode(publicDsk)
        }

        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraController?.stopPreview()
    }

    override fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" URI built from packageName opens this app's details page in the system
        // settings.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        // The rationale dialog is closed whenever the activity leaves the foreground, before the
        // camera is paused.
        permissionDialog?.dismiss()
        cameraController?.onPause()
    }

    override fun onPlayServicesError(errorCode: Int) {
        val googleAPI = GoogleApiAvailability.getInstance()
        val dialog = googleAPI.getErrorDialog(this, errorCode, playServicesRequestCode)
        dialog.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode != permissionRequestCode) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }

        // Only the first result is checked, which matches the single CAMERA entry in
        // requiredPermissions. An empty array, as for a cancelled request, is treated like a
        // denial and shows the rationale dialog.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cameraController?.onCameraPermissionGranted()
            return
        }

        showCameraPermissionDialog()
    }

    override fun onResume() {
        super.onResume()
        cameraController?.onResume()
    }

    override fun showPermissionRationale() {
        showLongToastMessage(R.string.ui8_camera_scanning_permission_reason)
    }

    private fun observeViewModel() {
        with(viewModel) {
            cameraVisible.observe(this@ScanQrCodeActivity) {
                if (it) {
                    showLeaveDialog()
                } else {
                    leaveDialog?.dismiss()
                }
            }

            // Each emission opens DskCodeActivity, and the emitted value itself is ignored.
            submitRequested.observe(this@ScanQrCodeActivity) {
                startActivity(
                    DskCodeActivity.createIntent(this@ScanQrCodeActivity)
                )
            }

            navigateNext.observe(this@ScanQrCodeActivity) {
                // The camera is paused before IncludingControllerActivity is opened, so it stops
                // scanning while hidden.
                cameraController?.onPause()
                startActivity(
                    IncludingControllerActivity.createIntent(this@ScanQrCodeActivity)
                )
            }

            showError.observe(this@ScanQrCodeActivity) {
                // The camera is stopped while the error dialog is up, and the dialog's confirm
                // button calls onStart to scan again.
                cameraController?.onStop()
                showCannotIdentifyDialog()
            }
        }
    }

    private fun showLeaveDialog() {
        val builder = AlertDialog.Builder(this, R.style.DialogTheme)
        builder.setMessage(R.string.ui7_leave_opened_wizard)
            .setPositiveButton(R.string.ui7_yes) { dialog, which ->
                startActivity(AddDeviceActivity.createIntent(this, true))
            }
            .setNeutralButton(R.string.ui7_general_ucase_cancel) { dialog, which ->
                viewModel.setCameraVisible(false)
            }
            .setOnDismissListener {
                // Runs on every close, including after either button, so setCameraVisible(false)
                // also follows Yes.
                viewModel.setCameraVisible(false)
            }
            .setCancelable(true)

        leaveDialog = builder.create()
        leaveDialog?.show()
    }

    private fun showCameraPermissionDialog() {
        permissionDialog = PermissionRationaleDialog.newInstance(getString(R.string.ui8_camera_scanning_permission))
        permissionDialog?.show(
            supportFragmentManager,
            PermissionRationaleDialog::class.java.simpleName
        )
    }

    override fun onCameraPermissionMissing() {
        // Asks for CAMERA only when it is not already granted. The answer returns through
        // onRequestPermissionsResult with permissionRequestCode.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, requiredPermissions,
               permissionRequestCode
            )
        }
    }

    override fun onDetected(barcodeGraphicSet: Set<BarcodeGraphic>) {
        // Every graphic with a non-null barcode is forwarded. A frame holding two codes therefore
        // calls onBarcodeScanned twice, and rawValue is passed on as it is.
        barcodeGraphicSet.forEach { graphic ->
            val barcode = graphic.barcode
            if (barcode != null) {
                val dskValue = barcode.rawValue
                viewModel.onBarcodeScanned(dskValue)
            }
        }
    }

    private fun showCannotIdentifyDialog() {
        // A new ConfirmDialog is built only when none is showing, so repeated showError emissions
        // do not stack dialogs. The "!= true" test also covers a null dialog.
        if (progressDialog?.isShowing != true) {
            progressDialog = ConfirmDialog(this)
            progressDialog?.show()
            progressDialog?.setTitleMessageAndButton(
                getString(R.string.ui8_cannot_identify_device),
                getString(R.string.ui8_please_scan_the_right_qr_code),
                getString(R.string.ui8_scan_qr_code)
            )

            progressDialog?.setConfirmListener(object : ConfirmDialogListener {
                override fun confirmAction() {
                    progressDialog?.dismiss()
                    cameraController?.onStart()
                }

            })
        }
    }
}
