/*
 * Presents a dialog with police, fire and medical buttons that raise an alarm only while held. A
 * long press starts the view model's countdown for that alarm type, and lifting or cancelling the
 * touch stops it. The view model's selected-alarm and dispatch-complete LiveData then decide
 * whether a confirmation popup, a failure warning or dismissal follows. The service state arrives
 * through the argument bundle built by newInstance and is handed to the view model in onCreate,
 * before the view is created.
 */
package com.prilenia.uipro.dashboard.sections.protectservice

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.homeautomation.signature.R
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.dashboard.list.AlarmSentPopup
import com.prilenia.databinding.DashboardSectionsBinding
import com.prilenia.cards.types.AlarmType2
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest

class ProtectServiceFragment : DialogFragment() {

    lateinit var binding: DashboardSectionsBinding
    private lateinit var alarmPopupHandler: AlarmSentPopup
    private lateinit var warningDialog: ConfirmDialog

    val viewModel: ProtectServiceViewModel by lazy {
        ViewModelProvider(this, ProtectServiceViewModelFactory())[(ProtectServiceViewModel::class.java)]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog95)

        // This needs the bundle from newInstance, because a missing argument makes the cast to the
        // non-null type throw.
        val serviceStatus =
            arguments?.getSerializable(ARG_SERVICE_STATUS_KEY) as ServicesStatusRequest.AdditionalServiceState

        viewModel.setServiceState(serviceStatus)

        alarmPopupHandler = AlarmSentPopup(context!!)
        warningDialog = ConfirmDialog(activity, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_fragment_protect_service,
            container,
            false
        )
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        setupButtons()
        observeState()
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupButtons() {
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent_color)
        // touchListener is a property initialized when the fragment is constructed, so it is
        // already set by the time onCreateView reaches this line.
        binding.policeButton.setOnTouchListener(touchListener)
        binding.fireButton.setOnTouchListener(touchListener)
        binding.medicalButton.setOnTouchListener(touchListener)
        binding.policeButton.setOnLongClickListener {
            viewModel.startCountdown(AlarmType2.POLICE)
            // Returning false leaves the long click unconsumed.
            return@setOnLongClickListener false
        }
        binding.fireButton.setOnLongClickListener {
            viewModel.startCountdown(AlarmType2.FIRE)
            return@setOnLongClickListener false
        }
        binding.medicalButton.setOnLongClickListener {
            viewModel.startCountdown(AlarmType2.MEDICAL)
            return@setOnLongClickListener false
        }
    }

    // Releasing or cancelling a press aborts the pending alarm countdown
    private val touchListener = View.OnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)
            viewModel.cancelCountdown()
        // Returning false lets the button's normal press and long-click detection keep running
        // alongside this listener.
        return@OnTouchListener false
    }

    private fun observeState() {
        viewModel.getSelectedAlarm().observe(this, Observer {
            // A null selection is treated as a failed command, so it shows the warning instead of
            // the popup.
            if (it != null) alarmPopupHandler.show(it)
            else showWarningDialog()
        })
        viewModel.getDispatchComplete().observe(this, Observer {
            // Comparing with true handles a null value, which, like false, leaves the dialog open.
            if (true == it) dismiss()
        })
    }

    private fun showWarningDialog() {
        if (!isDetached) {
            // The single warning dialog is reused: it is dismissed before being shown again, and
            // its text is set after show.
            if (warningDialog.isShowing) warningDialog.dismiss()
        }
        warningDialog.show()
        warningDialog.setTitleAndMessage(
            getString(R.string.ui7_warning_protect),
            getString(R.string.ui7_Command_failed_protect)
        )
    }

    companion object {
        fun newInstance(
            serviceStatus: ServicesStatusRequest.AdditionalServiceState
        ): ProtectServiceFragment {
            val args = Bundle()
            // The state is stored under the key that onCreate reads back.
            args.putSerializable(ARG_SERVICE_STATUS_KEY, serviceStatus)
            val fragment = ProtectServiceFragment()
            fragment.arguments = args
            return fragment
        }

        private const val ARG_SERVICE_STATUS_KEY = "SERVICE_STATUS_KEY"
    }

}
