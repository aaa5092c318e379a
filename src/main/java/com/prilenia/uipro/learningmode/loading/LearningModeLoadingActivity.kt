/*
 * Runs the learning-mode loading screen, bound to LearningModeLoadingViewModel, and turns its
 * LiveData into dialogs, a clipboard copy and navigation. Back sets loading to true, which opens a
 * leave dialog. Yes calls startZWaveLearning and finishes, while any close of that dialog resets
 * loading to false. On the first creation the view model starts learning. On recreation the
 * current progress value is remembered so that its re-delivery does not open discovery again.
 */
package com.prilenia.uipro.learningmode.loading

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.databinding.LearningLoadingBinding
import com.prilenia.activities.BaseContractActivity
import com.prilenia.ui.callbacks.ConfirmDialogListener
import com.prilenia.ui8.di.holder.ComponentHolder
import com.prilenia.uipro.learningmode.devicediscovery.DeviceDiscoveryActivity
import javax.inject.Inject

class LearningModeLoadingActivity: BaseContractActivity(){
    private val viewModel by viewModels<LearningModeLoadingViewModel> { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: LearningModeLoadingViewModelFactory

    private lateinit var binding: LearningLoadingBinding

    private var leaveDialog: AlertDialog? = null
    private var progressDialog: ConfirmDialog? = null
    /**
     * Holds the progress value present at recreation. The check is by identity, so only that exact
     * re-delivered object is skipped and any newer pair still navigates.
     */
    private var restoredProgress: Any? = null

    companion object LoadingIntentFactory {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, LearningModeLoadingActivity::class.java)
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // When true, loading opens the leave dialog. When false, it dismisses the dialog,
            // which also happens after the dialog's own listener resets loading.
            loading.observe(this@LearningModeLoadingActivity) {
                if (it) {
                    showLeaveDialog()
                }
                else {
                    leaveDialog?.dismiss()
                }
            }

            // When cancelVisible turns true, the current keyCode is copied as plain text, labelled
            // with the same string the toast shows. A null keyCode is copied as the text "null",
            // because toString is called on a nullable value.
            cancelVisible.observe(this@LearningModeLoadingActivity) {
                if (it) {
                    val clipboard: ClipboardManager =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip: ClipData =
                        ClipData.newPlainText(
                            getString(R.string.ui8_code_copied),
                            keyCode.value.toString()
                        )
                    clipboard.setPrimaryClip(clip)
                    showToastMessage(getString(R.string.ui8_code_copied))
                }
            }

            // Each new progress pair opens another DeviceDiscoveryActivity with the pair's two
            // parts and deviceList.
            progress.observe(this@LearningModeLoadingActivity) { result ->
                if (result === restoredProgress) return@observe
                startActivity(
                    DeviceDiscoveryActivity.createIntent(
                        this@LearningModeLoadingActivity,
                        result.first,
                        result.second,
                        deviceList
                    )
                )
            }

            // When true, failedVisible shows the failure dialog. When false, it only dismisses the
            // failure dialog held in progressDialog.
            failedVisible.observe(this@LearningModeLoadingActivity) {
                if (it) {
                    showSetupFailureDialog()
                }
                else {
                    progressDialog?.dismiss()
                }
            }
        }
    }

    private fun showLeaveDialog() {
        val builder = AlertDialog.Builder(this, R.style.DialogTheme)
        builder.setMessage(R.string.ui7_leave_opened_wizard)
            .setPositiveButton(R.string.ui7_yes) { dialog, which ->
                viewModel.startZWaveLearning()
                finish()
            }
            .setNeutralButton(R.string.ui7_general_ucase_cancel) { dialog, which ->
                viewModel.setLoading(false)
            }
            .setOnDismissListener {
                // Runs on every close, including after the buttons, so setLoading(false) also
                // follows Yes and runs a second time after Cancel.
                viewModel.setLoading(false)
            }
            .setCancelable(true)

        leaveDialog = builder.create()
        leaveDialog?.show()
    }

    private fun showSetupFailureDialog() {
        // Both the Retry button and any dismissal end the activity, so once this dialog is shown
        // every path out of it closes the screen.
        progressDialog = ConfirmDialog(this, true)
        progressDialog?.show()
        progressDialog?.setTitleMessageAndButton(
            this.getString(R.string.ui8_trouble_finalizing_setup),
            this.getString(R.string.ui8_trouble_finalizing_setup_description),
            this.getString(R.string.kRetry)
        )

        progressDialog?.setConfirmListener(object : ConfirmDialogListener {
            override fun confirmAction() {
                finish()
            }

        })

        progressDialog?.setOnDismissListener {
            finish()
        }
    }

    /**
     * Back never leaves directly. super is not called, and the view model gets setLoading(true)
     * instead.
     */
    override fun onBackPressed() {
        viewModel.setLoading(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so that viewModelFactory is set before the lazy viewModels
        // delegate is first read at setViewModel.
        ComponentHolder.getLearningModeInjector().inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_learning_mode_loading)
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)

        // Runs on the first onCreate only, not on recreation after a configuration change.
        if (savedInstanceState == null) {
            viewModel.onLearningStarted()
        } else {
            // LiveData re-sends its last value to a new observer, and storing it here lets the
            // progress observer ignore that one delivery.
            restoredProgress = viewModel.progress.value
        }

        observeViewModel()
    }
}
