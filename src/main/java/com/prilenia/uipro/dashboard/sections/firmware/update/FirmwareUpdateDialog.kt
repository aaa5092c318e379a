/*
 * A dialog that cannot be cancelled and shows one firmware update. It takes a firmware version and
 * a download URL through its arguments, passes them to UpdateFirmwareViewModel, and reacts to two
 * of the view model's LiveData signals. newInstance packs the two values into a Bundle, onCreate
 * reads them back, and onCreateView binds the layout to the view model before setupWindow pushes
 * the values and observeViewModel subscribes. The dialog closes itself when the view model reports
 * the URL missing, and it opens ControllersListActivity when a reboot is pending.
 */
package com.prilenia.uipro.dashboard.sections.firmware.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.homeautomation.signature.R
import com.prilenia.databinding.DashboardSectionBinding3
import com.prilenia.ui8.controllers.ControllersListActivity
import com.lordemex.data.service.mios.models.firmware.LatestFirmwareRequest

class FirmwareUpdateDialog : DialogFragment() {

    /**
     * The view model is created lazily, on first access, and that one instance is shared by the
     * binding and the observers.
     */
    val viewModel: UpdateFirmwareViewModel by lazy {
        ViewModelProvider(this, UpdateFirmwareViewModelFactory())
            .get(UpdateFirmwareViewModel::class.java)
    }

    private var firmwareVersion: String = ""
    private var firmwareUrl: String = ""

    lateinit var binding: DashboardSectionBinding3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog95)

        // Both keys must hold non-null strings, because casting a null value to String throws.
        firmwareVersion = arguments?.getString(FIRMWARE_VERSION_KEY) as String
        firmwareUrl = arguments?.getString(FIRMWARE_URL_KEY) as String
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_update_firmware, container, false)
        // Setting a lifecycle owner lets the layout's LiveData bindings refresh while the dialog
        // is alive.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setupWindow()
        observeViewModel()

        return binding.root
    }

    private fun setupWindow() {

        dialog?.window?.setBackgroundDrawableResource(R.color.transparent_color)
        // With isCancelable off, back presses and outside taps do nothing, so only the urlMissing
        // signal closes the dialog.
        isCancelable = false

        viewModel.statusMessage.value = firmwareVersion
        viewModel.setFirmwareUrl(firmwareUrl)
    }

    private fun observeViewModel() {

        // These observers use the fragment itself as their lifecycle owner rather than the view's.
        viewModel.urlMissing.observe(this, Observer {
            // A null value is ignored, and only true dismisses the dialog.
            it?.let { missing ->
                if (missing) {
                    dismiss()
                }
            }
        })

        viewModel.rebootPending.observe(this, Observer {
            it?.let { pending ->
                context?.let { context ->
                    if (pending) {
                        // The dialog is not dismissed here; it only starts the activity, and only
                        // while a context is attached.
                        val intent = ControllersListActivity.createIntent(context)
                        startActivity(intent)
                    }
                }
            }
        })
    }

    companion object {

        private const val FIRMWARE_VERSION_KEY = "FIRMWARE_VERSION_KEY"
        private const val FIRMWARE_URL_KEY = "FIRMWARE_URL_KEY"

        /**
         * When the response is null, null is stored under both keys, and onCreate will then reject
         * it.
         */
        fun newInstance(response: LatestFirmwareRequest.Response?): FirmwareUpdateDialog {
            val fragment = FirmwareUpdateDialog()

            fragment.arguments = Bundle().apply {
                putString(FIRMWARE_VERSION_KEY, response?.version)
                putString(FIRMWARE_URL_KEY, response?.url)
            }

            return fragment
        }
    }
}
