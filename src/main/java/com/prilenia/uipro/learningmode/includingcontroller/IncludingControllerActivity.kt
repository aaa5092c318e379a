/*
 * Waits on a controller inclusion and sends the user on according to what the view model reports.
 * The back key does not leave this screen. It sets inclusionActive, and the observer then shows a
 * leave prompt that can restart inclusion in AddDeviceActivity. When the timeout finishes, an
 * error dialog replaces the prompt, and closing it always opens AddControllerActivity. An added
 * device or a set of auth modes each opens its own follow-up screen. Both dialogs are kept in
 * fields so each can be dismissed or checked before another is shown.
 */
package com.prilenia.uipro.learningmode.includingcontroller

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.databinding.IncludingControllerBinding
import com.prilenia.activities.BaseContractActivity
import com.prilenia.ui.callbacks.ConfirmDialogListener
import com.prilenia.ui8.adddevice.AddDeviceActivity
import com.prilenia.ui8.di.holder.ComponentHolder
import com.prilenia.uipro.learningmode.addcontroller.AddControllerActivity
import com.prilenia.uipro.learningmode.connectionsecurity.ConnectionSecurityActivity
import com.prilenia.uipro.learningmode.setupdevice.SetupSecondaryDeviceActivity
import javax.inject.Inject

class IncludingControllerActivity : BaseContractActivity() {

    @Inject
    lateinit var viewModelFactory: IncludingControllerViewModelFactory
    private lateinit var binding: IncludingControllerBinding
    /**
     * Leave prompt. A new one is built on every true inclusionActive value.
     */
    private var dialog: AlertDialog? = null
    /**
     * Kept so that a repeated timeout does not stack a second error dialog while one is still
     * showing.
     */
    private var errorDialog: ConfirmDialog? = null
    private val viewModel: IncludingControllerViewModel by viewModels { viewModelFactory }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentHolder.getLearningModeInjector().inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_including_controller)
        binding.lifecycleOwner = this
        binding.setIncludingModel(viewModel)
        observeViewModel()
    }

    /**
     * Replaces the default back handling. The screen stays, and the true value makes the observer
     * show the leave prompt.
     */
    override fun onBackPressed() {
        viewModel.setInclusionActive(true)
    }

    private fun showErrorDialog() {
        // Closing the leave prompt also fires its dismiss listener, which resets inclusionActive
        // to false.
        dialog?.dismiss()
        // Builds a new dialog only when none exists yet or the previous one is no longer showing.
        if (errorDialog == null || (errorDialog != null && !errorDialog!!.isShowing)) {
            errorDialog = ConfirmDialog(this)
            errorDialog?.show()
            errorDialog?.setTitleMessageAndButton(
                    getString(R.string.ui8_including_controller_error),
                    getString(R.string.ui8_connection_issues_error),
                    getString(R.string.ui7_general_ucase_retry)
            )
            // Retry only dismisses the dialog. The dismiss listener below does the navigation.
            errorDialog?.setConfirmListener(object : ConfirmDialogListener {
                override fun confirmAction() {
                    errorDialog?.dismiss()
                }

            })
            // Any way the dialog closes, by Retry or otherwise, leads to AddControllerActivity.
            errorDialog?.setOnDismissListener {
                startAddController()
            }
        }
    }

    private fun startAddController() {
        errorDialog?.dismiss()
        startActivity(AddControllerActivity.createIntent(this, true))
    }


    private fun observeViewModel() {
        // True shows the leave prompt and false closes it. The prompt's buttons and its dismissal
        // send false back here.
        viewModel.inclusionActive.observe(this, Observer {
            if (it) {
                showLeaveDialog()
            } else {
                dialog?.dismiss()
            }
        })
        // Only true values act; false emissions are ignored.
        viewModel.timeoutFinished.observe(this, Observer {
            if (it) {
                showErrorDialog()
            }
        })

        // The emitted value is passed to SetupSecondaryDeviceActivity as it is.
        viewModel.addedDevice.observe(this, Observer {
            startActivity(SetupSecondaryDeviceActivity.createIntent(this, it))
        })

        viewModel.authModes.observe(this, Observer {
            startActivity(ConnectionSecurityActivity.createIntent(this, it))
        })
    }

    private fun showLeaveDialog() {
        // Builds a new dialog each time and replaces the previous reference in the field.
        dialog = AlertDialog.Builder(this, R.style.DialogTheme)
                .setMessage(R.string.ui7_leave_opened_wizard)
                .setPositiveButton(R.string.ui7_yes) { _, _ ->
                    viewModel.startInclusion()
                    startActivity(AddDeviceActivity.createIntent(this, true))
                }
                .setNeutralButton(R.string.ui7_general_ucase_cancel) { _, _ ->
                    viewModel.setInclusionActive(false)
                }
                .setOnDismissListener {
                    // AlertDialog dismisses itself after a button click, so this also runs after
                    // Yes or Cancel. inclusionActive therefore ends false however the prompt
                    // closes.
                    viewModel.setInclusionActive(false)
                }
                .setCancelable(true)
                .create()
        dialog?.show()

    }

    /**
     * Builds an intent with no extras for opening this screen.
     */
    companion object {
        @JvmStatic
        fun createIntent(context: Context?) = Intent(context, IncludingControllerActivity::class.java)
    }
}
