/*
 * Hosts the smart start navigation graph and decides what a back press does there. Each press
 * first pops the nav stack. If that lands on the scan screen, the activity finishes. If nothing
 * could be popped, the view model's loading flag is set. The loading observer turns true into a
 * leave-confirmation dialog, and false into dismissing it. Dismissing the dialog sets the flag
 * back to false, so the flag mirrors whether the dialog is up. Fragments can switch the whole
 * callback off through onEnabledChanged, and then back presses go to the dispatcher's other
 * handlers or the default behaviour.
 */
package com.prilenia.uipro.smartstart

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import com.homeautomation.signature.R
import com.prilenia.activities.base.InjectableActivity
import com.prilenia.databinding.SmartStartActivityBinding
import com.prilenia.support.MessageDisplay
import com.prilenia.ui8.progressdialog.DialogViewModel
import com.prilenia.uipro.smartstart.common.SmartStartToggleListener

class SmartStartActivity : InjectableActivity(), SmartStartToggleListener {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent =
            Intent(context, SmartStartActivity::class.java)
    }

    /**
     * Must be assigned before onCreate calls observeViewModel, since that is the first read of
     * viewModel.
     */
    lateinit var viewModelFactory: SmartStartViewModelProvider

    private var dialog: AlertDialog? = null

    private val viewModel: SmartStartViewModel by viewModels { viewModelFactory }
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("RestrictedApi")
        override fun handleOnBackPressed() {
            // The pop happens before the check below, so the destination tested is the one after
            // popping. Pressing back on a screen directly above scan lands on scan and closes the
            // activity in the same press.
            val isHandledByNavController = findNavController(R.id.nav_host_fragment).popBackStack()

            val currentDestination = findNavController(R.id.nav_host_fragment).currentDestination

            // Back on the scan screen closes the activity, elsewhere the user is asked before leaving
            if ((currentDestination as FragmentNavigator.Destination).className ==
                "com.prilenia.uipro.smartstart.scan.ScanFragment"
            ) {
                finish()
            } else if (!isHandledByNavController) {
                // Reached only when the stack had nothing left to pop on a non-scan screen; it
                // does not finish directly.
                viewModel.setLoading(true)
            }
        }
    }

    override fun onEnabledChanged(enabled: Boolean) {
        // When false, this callback is skipped and the press is handled by other callbacks or by
        // the activity's default back handling.
        backPressedCallback.isEnabled = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<SmartStartActivityBinding>(this, R.layout.smart_start_activity)
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this) { show ->
            if (show) {
                showLeaveConfirmation()
            } else {
                dialog?.dismiss()
            }
        }
    }

    private fun showLeaveConfirmation() {
        dialog = (MessageDisplay.Builder(this).apply {
            setStyle(MessageDisplay.Style.CUSTOM_DIALOG)
            setCustomLayout(R.layout.confirmation_dialog_fragment, DialogViewModel())
            setTitleRes(R.string.ui8_smart_start_leave_confirmation)
            setMessageRes(R.string.ui8_smart_start_leave_confirmation_description)
            setListener(object : MessageDisplay.ButtonClickListener {
                override fun onButtonClick(type: MessageDisplay.ButtonType) {
                    // Only the leave button finishes. The neutral button, back, or an outside tap
                    // just dismiss the dialog, because it is cancelable.
                    if (type == MessageDisplay.ButtonType.POSITIVE) {
                        finish()
                    }
                }
            })
            setCancelable(true)
            setPositiveTextRes(R.string.ui8_smart_start_leave)
            setNeutralTextRes(R.string.ui8_smart_start_cancel)
        }.show() as AlertDialog?)
            .apply {
                this?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Any dismissal resets the flag, so the next stack-empty back press emits true
                // again and reopens the dialog.
                this?.setOnDismissListener {
                    viewModel.setLoading(false)
                }
            }
    }
}
