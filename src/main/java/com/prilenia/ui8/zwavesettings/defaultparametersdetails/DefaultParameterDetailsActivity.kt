/*
 * Shows the details of one device parameter and drives the restore and save flow through view
 * model events and two dialogs. The device id and parameter number arrive as extras and go to the
 * view model, which loads the setting for the parameter view to render. The view model's reset and
 * finish events open or close a progress dialog and a yes/no confirmation. The dialogs' callbacks
 * report back to the view model, so each dialog choice becomes a view model call rather than
 * acting on the screen directly.
 */
package com.prilenia.ui8.zwavesettings.defaultparametersdetails

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.activities.base.InjectableActivity
import com.prilenia.base.views.ChooseDialog
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.databinding.ActivityDefaultParameterDetailsBinding
import com.prilenia.ui.callbacks.ChoiceDialogListener
import com.prilenia.ui.callbacks.ConfirmDialogListener
import com.prilenia.ui8.zwavesettings.statusinfo.StatusInfoActivity
import javax.inject.Inject

class DefaultParameterDetailsActivity : InjectableActivity(), ConfirmDialogListener, DialogInterface.OnDismissListener,
    ChoiceDialogListener {
    @Inject
    lateinit var viewModelFactory: DefaultParameterDetailsViewModelProvider

    private val viewModel: DefaultParameterDetailsViewModel by viewModels { viewModelFactory }

    lateinit var binding: ActivityDefaultParameterDetailsBinding

    /**
     * Kept so that a false reset event can dismiss the dialog that an earlier true event showed.
     */
    private var progressDialog: ConfirmDialog? = null

    private var confirmDialog: ChooseDialog? = null

    companion object {

        private const val DEVICE_ID_KEY = "DEVICE_ID"

        private const val PARAMETER_NUMBER_KEY = "PARAMETER_NUMBER"

        @JvmStatic
        fun createIntent(context: Context?, deviceId: String, parameterNumber: Int): Intent {
            return Intent(context, DefaultParameterDetailsActivity::class.java).apply {
                putExtra(DEVICE_ID_KEY, deviceId)
                putExtra(PARAMETER_NUMBER_KEY, parameterNumber)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_default_parameter_details)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        initFromIntent()
    }

    private fun initFromIntent() {
        val deviceId = intent?.getStringExtra(DEVICE_ID_KEY)
        // A missing parameter number is passed on as -1.
        val parameterNumber = intent?.getIntExtra(PARAMETER_NUMBER_KEY, -1)
        if (intent != null) {
            viewModel.loadSetting(deviceId, parameterNumber)
        }
        // Observers are registered even when no setting was loaded.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.selectedSetting.observe(this, { selectedSetting ->
            binding.parameterGeneralView.setupViews(selectedSetting)
        })
        viewModel.backEvent.observe(this, {
            // Delegates to the base class's back handling.
            super.onBackPressed()
        })
        viewModel.resetEvent.observe(this, {
            if (it) {
                // The value currently entered in the parameter view is stored as pending before
                // the dialog appears, while the view still holds it.
                viewModel.setPendingValue(binding.parameterGeneralView.value)
                showProgressDialog()
            } else {
                progressDialog?.dismiss()
            }
        })
        viewModel.finishEvent.observe(this, {
            if (it) {
                showConfirmDialog()
            } else {
                confirmDialog?.dismiss()
            }
        })
        viewModel.editEvent.observe(this, {
            startActivity(StatusInfoActivity.createIntent(this))
        })
        viewModel.saveEvent.observe(this, {
            finish()
        })
    }

    private fun showConfirmDialog() {
        confirmDialog = ChooseDialog(this)
        confirmDialog?.show()
        confirmDialog?.setCancelable(false)
        // The index 0 passed here is ignored by chooseYes and chooseNo, which act the same for any
        // index.
        confirmDialog?.setupValuesWithoutTitle(this, 0,
            getString(R.string.ui8_restore_parameter_confirmation))
        confirmDialog?.setupButtons(getString(R.string.kYes), getString(R.string.kNo))
    }

    private fun showProgressDialog() {
        progressDialog = ConfirmDialog(this)
        progressDialog?.show()
        progressDialog?.setTitleMessageAndButton(getString(R.string.ui8_changes_saved_will_be_applied),
            getString(R.string.ui8_changes_saved_will_be_applied_description),
            getString(R.string.ui8_got_it))
        // Pressing the dialog's button calls confirmAction, which asks the view model to edit the
        // parameter.
        progressDialog?.setConfirmListener(this)
        // Any dismissal then posts a false finish event, and that event in turn dismisses the
        // confirmation dialog if one is showing.
        progressDialog?.setOnDismissListener(this)
    }

    override fun chooseNo(index: Int) {
        viewModel.postEditResult(false)
    }

    override fun chooseYes(index: Int) {
        viewModel.resetParameter()
    }

    override fun confirmAction() {
        viewModel.editParameter()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        viewModel.postFinishEvent(false)
    }
}
