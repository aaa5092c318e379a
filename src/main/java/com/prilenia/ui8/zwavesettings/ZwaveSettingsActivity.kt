/*
 * Lists a device's Z-Wave parameters and turns view model events into dialogs, toasts and
 * navigation to related screens. createIntent puts the device into the intent as a parcelable
 * extra. setupViews reads that device's id, initializes the view model, wires the list adapter and
 * only then starts observing. The activity is the listener for both of its dialogs. Confirming the
 * reset calls resetParameters, and closing the reset dialog clears refreshing. Yes on the delete
 * dialog calls deleteParameter, and No clears editLoading. The refreshing and editLoading flags
 * decide whether each dialog is shown, so the view model opens or closes a dialog by toggling its
 * flag.
 */
package com.prilenia.ui8.zwavesettings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.prilenia.activities.base.InjectableActivity
import com.prilenia.base.views.ChooseDialog
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.databinding.ZwaveSettingsBinding2
import com.prilenia.ui.callbacks.ChoiceDialogListener
import com.prilenia.ui.callbacks.ConfirmDialogListener
import com.prilenia.ui8.zwavesettings.defaultparametersdetails.DefaultParameterDetailsActivity
import com.prilenia.ui8.zwavesettings.devicerediscovery.RediscoverDeviceActivity
import com.prilenia.ui8.zwavesettings.editcustomparameter.EditCustomParameterActivity
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice
import javax.inject.Inject

class ZwaveSettingsActivity : InjectableActivity(), ConfirmDialogListener,
    DialogInterface.OnDismissListener, ChoiceDialogListener {
    @Inject
    lateinit var viewModelFactory: ZwaveSettingsViewModelFactory
    private val viewModel: ZwaveSettingsViewModel by viewModels { viewModelFactory }
    lateinit var binding: ZwaveSettingsBinding2
    private lateinit var adapter: ZwaveParameterAdapter
    private var resetDialog: ConfirmDialog? = null
    private var deleteDialog: ChooseDialog? = null

    private fun showResetDialog() {
        // A new dialog is built every time refreshing turns true. Its dismiss listener sets
        // refreshing back to false, which closes the loop with the refreshing observer.
        resetDialog = ConfirmDialog(this)

        resetDialog!!.show()
        resetDialog!!.setTitleMessageAndButton(
            getString(R.string.ui8_reset_device_confirmation),
            getString(R.string.ui8_after_reset_parameters_are_deleted),
            getString(R.string.ui7_general_ucase_reset)
        );
        resetDialog!!.setConfirmListener(this)
        resetDialog!!.setOnDismissListener(this)
    }

    private fun showDeleteDialog() {
        deleteDialog = ChooseDialog(this)
        deleteDialog!!.show()
        // The dialog cannot be cancelled, so the user has to answer Yes or No. The answer is what
        // either starts the delete or clears editLoading.
        deleteDialog!!.setCancelable(false)
        deleteDialog!!.setupValuesWithoutTitle(
            this,
            0,
            getString(R.string.ui8_are_you_sure_delete_parameter)
        )
        deleteDialog!!.setupButtons(
            getString(R.string.kYes),
            getString(R.string.kNo)
        )
    }

    private fun observeViewModel() {
        viewModel.navigateBack.observe(this, Observer {
            // This calls the inherited back handling directly whenever the view model emits
            // navigateBack.
            super.onBackPressed()
        })
        viewModel.parameterList.observe(this) {
            adapter.submitList(it)
        }
        viewModel.refreshing.observe(this) {
            if (it) {
                showResetDialog()
            } else {
                // Dismissing the dialog also fires onDismiss, which calls setRefreshing(false)
                // once more.
                resetDialog?.dismiss()
            }
        }
        viewModel.resetResult.observe(this) {
            showLongToastMessage(getString(R.string.ui8_settings_reset_successfully))
        }


        viewModel.editLoading.observe(this) {
            if (it) {
                showDeleteDialog()
            } else {
                deleteDialog?.dismiss()
            }
        }

        // This opens the parameter editor with only the emitted device id, null as the third
        // argument and false as the last. customParameterRequest, by contrast, passes a value and
        // true.
        viewModel.deviceIdRequest.observe(this) {
            startActivity(
                EditCustomParameterActivity.createIntent(
                    this,
                    it,
                    null,
                    false
                )
            )
        }
        // Both values of the emitted pair go unchanged to the details screen's createIntent.
        viewModel.defaultParameterRequest.observe(this) {
            startActivity(
                DefaultParameterDetailsActivity.createIntent(
                    this,
                    it.first,
                    it.second
                )
            )
        }
        viewModel.customParameterRequest.observe(this) {
            startActivity(
                EditCustomParameterActivity.createIntent(
                    this,
                    it.first,
                    it.second,
                    true
                )
            )
        }
        viewModel.rediscoverRequest.observe(this) {
            startActivity(Intent(RediscoverDeviceActivity.createIntent(this, it.first, it.second)))
        }
    }

    private fun setupViews() {
        // The adapter has to exist before observeViewModel runs, because the parameterList
        // observer calls submitList on it.
        adapter = ZwaveParameterAdapter(viewModel.parameterDiffCallback);
        binding.parametersItemsRV.adapter = adapter
        // A missing extra, or one of another type, ends in an IllegalArgumentException, so a null
        // device never reaches init.
        var device = intent.extras?.getParcelable<HttpDevice>("DEVICE_KEY") as? HttpDevice
            ?: throw IllegalArgumentException("HttpDevice can't be null")
        // init runs before the observers are attached. Any value it has already put into a
        // LiveData still reaches an observer added afterwards, once the activity is active.
        viewModel.init(device.id);
        observeViewModel()
    }

    /**
     * No on the delete dialog only clears editLoading. The editLoading observer then dismisses the
     * dialog.
     */
    override fun chooseNo(index: Int) {
        viewModel.setEditLoading(false)
    }

    override fun chooseYes(index: Int) {
        viewModel.deleteParameter();
    }

    /**
     * This is reached from the reset ConfirmDialog, whose confirm listener is this activity.
     */
    override fun confirmAction() {
        viewModel.resetParameters();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zwave_settings);
        // Setting the lifecycle owner lets LiveData values bound in the layout refresh while the
        // activity is active.
        binding.lifecycleOwner = this;
        binding.setViewModel(viewModel);
        // setupViews uses binding, so it has to follow setContentView.
        setupViews();
    }

    override fun onDismiss(dialog: DialogInterface?) {
        viewModel.setRefreshing(false);
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, httpDevice: HttpDevice): Intent {
            val intent = Intent(context, ZwaveSettingsActivity::class.java)
            // This key must match the one setupViews reads. Any other key leaves the extra null
            // and setupViews throws.
            intent.putExtra("DEVICE_KEY", httpDevice)
            return intent
        }
    }

}
