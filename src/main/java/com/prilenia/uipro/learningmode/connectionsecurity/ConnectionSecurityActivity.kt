/*
 * Runs the connection security step: it injects a factory, binds the layout to
 * ConnectionSecurityViewModel and reacts to its LiveData. Back presses raise the view model's
 * dialog flag, and confirming the resulting dialog stops Z-Wave inclusion and opens
 * AddDeviceActivity. Each modes event from the view model opens ScanQrCodeActivity with those
 * modes, and the starting modes come from the extra that createIntent writes.
 */
package com.prilenia.uipro.learningmode.connectionsecurity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.prilenia.activities.BaseContractActivity
import com.prilenia.databinding.ConnectionSecurityBinding
import com.prilenia.ui8.adddevice.AddDeviceActivity
import com.prilenia.ui8.di.holder.ComponentHolder
import com.prilenia.uipro.learningmode.qr.ScanQrCodeActivity
import javax.inject.Inject

class ConnectionSecurityActivity : BaseContractActivity() {

    @Inject
    lateinit var viewModelFactory: ConnectionSecurityViewModelFactory

    private lateinit var binding: ConnectionSecurityBinding

    private val viewModel: ConnectionSecurityViewModel by viewModels { viewModelFactory }

    private var dialog: AlertDialog? = null

    /**
     * super is not called, so back never finishes the screen directly; it only raises the flag
     * that the observer turns into the leave dialog.
     */
    override fun onBackPressed() {
        viewModel.setDialogVisible(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel is first read on the binding line below, because the
        // viewModels delegate reads the lateinit viewModelFactory lazily and would throw if it
        // were unset.
        ComponentHolder.getLearningModeInjector().inject(this)
        binding = DataBindingUtil.setContentView<ConnectionSecurityBinding>(
                this,
                R.layout.activity_connection_security)
        binding.lifecycleOwner = this
        binding.setConnectionModel(viewModel)
        // setModes only keeps the modes for startInclusion; the QR scanner opens on the wizard's
        // key request, through the modes event.
        observeViewModel()
        viewModel.setModes(intent.getStringArrayExtra(MODES_KEY))
    }

    private fun observeViewModel() {
        // True builds and shows a new dialog each time; false dismisses the last one, if there is
        // one.
        viewModel.dialogVisible.observe(this, Observer<Boolean> { visible ->
            if (visible) {
                showLeaveDialog()
            } else {
                dialog?.dismiss()
            }
        })

        // Every change of the custom-modes flag, including the true posted in the view model's
        // init, recomputes the button label.
        viewModel.getCustomModesEnabled().observe(this, Observer<Boolean> { viewModel.updateButtonText() })

        // Being a SingleLiveEvent, each posted key request opens the scanner once, not again when
        // the observer is re-attached.
        viewModel.getModesEvent.observe(this, Observer<Array<String>> { modes ->
            startActivity(ScanQrCodeActivity.createIntent(this, modes))
        })
    }

    private fun showLeaveDialog() {
        dialog = AlertDialog.Builder(
                this, R.style.DialogTheme)
                .setMessage(R.string.ui7_leave_opened_wizard)
                .setPositiveButton(R.string.ui7_yes) { _, _ ->
                    viewModel.resetZWave()
                    val intent = AddDeviceActivity.createIntent(this, true)
                    startActivity(intent)
                }
                .setNeutralButton(R.string.ui7_general_ucase_cancel) { _, _ -> viewModel.setDialogVisible(false) }
                .setOnDismissListener { viewModel.setDialogVisible(false) }
                .setCancelable(true)
                .create()
        dialog?.show()
    }

    companion object {
        private const val MODES_KEY = "MODES_KEY"

        @JvmStatic
        fun createIntent(context: Context?,
                         modes: Array<String>): Intent {
            // onCreate reads this back with getStringArrayExtra, which yields null when the extra
            // is absent.
            return Intent(context, ConnectionSecurityActivity::class.java)
                    .putExtra(MODES_KEY, modes)
        }

    }
}
