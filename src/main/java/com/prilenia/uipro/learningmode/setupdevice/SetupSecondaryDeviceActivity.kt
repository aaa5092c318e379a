/*
 * Finishes setting up a detected device passed in the launch intent, with its room chosen from a
 * spinner fed by the view model. A back press does not leave the screen; it sets loading to true,
 * and the loading observer then shows a leave dialog. Closing that dialog sets loading back to
 * false, which dismisses it. The view model also drives navigation, opening the controller screen
 * on completed and the device list on setupRunning, and it reports errors through a one-button
 * message dialog.
 */
package com.prilenia.uipro.learningmode.setupdevice

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.adapters.DropDownAdapter
import com.prilenia.ui.callbacks.ConfirmDialogListener
import com.prilenia.databinding.ActivitySetupDeviceBinding
import com.prilenia.devices.list.DevicesActivity
import com.prilenia.activities.base.InjectableActivity
import com.prilenia.ui8.adddevice.AddDeviceActivity
import com.prilenia.uipro.learningmode.addcontroller.AddControllerActivity
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded
import javax.inject.Inject

class SetupSecondaryDeviceActivity : InjectableActivity() {

    @Inject
    lateinit var viewModelFactory: SetupDeviceViewModelFactory

    //View-binding
    private lateinit var binding: ActivitySetupDeviceBinding
    private val viewModel: SetupDeviceViewModel by viewModels { viewModelFactory }

    //UI
    private var roomAdapter: DropDownAdapter? = null

    //Dialogs
    private var messageDialog: ConfirmDialog? = null
    /**
     * Kept so the loading observer can dismiss the dialog when loading turns false.
     */
    private var leaveDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup_device)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setupSpinner()
        handleDetectedDevice()
        observeViewModel()
    }

    /**
     * Super is not called, so back never closes the screen by itself; leaving happens only through
     * the dialog's yes button or the view model's navigation events.
     */
    override fun onBackPressed() {
        viewModel.setLoading(true)
    }

    private fun showLeaveDialog() {
            // Each true loading value builds a new dialog and overwrites leaveDialog. The dismiss
            // listener also fires after yes or cancel, so every way the dialog closes resets
            // loading to false.
            leaveDialog = AlertDialog.Builder(this, R.style.DialogTheme)
                    .setMessage(R.string.ui7_leave_opened_wizard)
                    .setPositiveButton(R.string.ui7_yes) { _, _ ->
                        startActivity(AddDeviceActivity.createIntent(this@SetupSecondaryDeviceActivity, true))
                    }
                    .setNeutralButton(R.string.ui7_general_ucase_cancel) { dialog, which -> viewModel.setLoading(false) }
                    .setOnDismissListener { viewModel.setLoading(false) }
                    .setCancelable(true)
                    .create()

            leaveDialog?.show()
    }

    /**
     * shows a message with ok button
     *
     * @param message message to be displayed
     */
    private fun showMessage(message: String){
        // A new dialog is created for each message. The OK listener dismisses whatever
        // messageDialog holds at the moment it is tapped.
        messageDialog = ConfirmDialog(this@SetupSecondaryDeviceActivity, true)
        messageDialog?.run {
            show()
            setMessageAndButton(message, getString(R.string.ui8_m_ok))
            setConfirmListener(object: ConfirmDialogListener {
                override fun confirmAction() {
                    messageDialog?.run { dismiss() }
                }
            })
        }
    }

    private fun handleDetectedDevice() {
        // If the extra is missing, no device is handed to the view model.
        val detectedDevice = intent.getParcelableExtra<DeviceAdded>(DETECTED_DEVICE_KEY)
        detectedDevice?.let {
            viewModel.setDetectedDevice(it)
        }
    }

    private fun observeViewModel() {

        viewModel.loading.observe(this, androidx.lifecycle.Observer {
            // A false or null value takes the else branch and closes any open leave dialog.
            when(it) {
                true -> showLeaveDialog()
                else -> leaveDialog?.dismiss()
            }
        })

        viewModel.completed.observe(this, androidx.lifecycle.Observer {
            startActivity(Intent(this@SetupSecondaryDeviceActivity, AddControllerActivity::class.java))
        })

        viewModel.setupRunning.observe(this, androidx.lifecycle.Observer {
            startActivity(Intent(this@SetupSecondaryDeviceActivity, DevicesActivity::class.java))
        })

        viewModel.roomList.observe(this, androidx.lifecycle.Observer { roomList ->
            roomAdapter?.setItems(roomList)
            roomAdapter?.notifyDataSetChanged()
        })

        viewModel.errorMessage.observe(this, androidx.lifecycle.Observer { errorMessage ->
            showMessage(errorMessage)
        })

        // The view model supplies an index, and the activity maps it to an adapter item. For
        // example, index 0 sends the first room's key and value back through setSelectedRoom;
        // without an adapter both values are null.
        viewModel.roomIndex.observe(this, androidx.lifecycle.Observer { roomIndex ->
            val list = roomAdapter?.items
            val room = list?.get(roomIndex)
            viewModel.setSelectedRoom(room?.key, room?.value)
        })
    }

    private fun setupSpinner() {
        roomAdapter = DropDownAdapter(this)
        // No item-selected listener is attached in this class; here the chosen room reaches
        // setSelectedRoom through the roomIndex observer.
        binding.roomSpinner.adapter = roomAdapter
    }

    companion object {
        private const val DETECTED_DEVICE_KEY = "DETECTED_DEVICE_KEY"

        @JvmStatic
        fun createIntent(context: Context?, detectedDevice: DeviceAdded): Intent {
            // handleDetectedDevice reads the DeviceAdded extra back under the same
            // DETECTED_DEVICE_KEY.
            return Intent(context, SetupSecondaryDeviceActivity::class.java).putExtra(DETECTED_DEVICE_KEY, detectedDevice)
        }
    }
}
