/*
 * Lets the user add, edit or delete a custom parameter of a device. Device id, parameter key and
 * edit flag come in as extras written by createIntent, are passed to loadParameter, and each edit
 * to the name, id or desired-value field triggers revalidation. After that the activity only
 * reacts to view-model LiveData: an emission opens a dialog, launches the display-format or
 * data-size picker, shows a toast, or finishes. Picker results return through onActivityResult and
 * go back into the view model. The delete confirmation ends in chooseYes or chooseNo.
 */
package com.prilenia.ui8.zwavesettings.editcustomparameter

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.prilenia.activities.base.InjectableActivity
import com.prilenia.base.views.ChooseDialog
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.databinding.EditCustomParameterBinding
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.support.MessageDisplay
import com.prilenia.ui.callbacks.ChoiceDialogListener
import com.prilenia.ui.callbacks.ConfirmDialogListener
import com.prilenia.ui8.zwavesettings.datasize.DataSizeActivity
import com.prilenia.ui8.zwavesettings.parameterformat.ByteSize
import com.prilenia.ui8.zwavesettings.parameterformat.NumberBase
import com.prilenia.ui8.zwavesettings.parameterdisplayformat.ParameterDisplayFormatActivity
import com.prilenia.ui8.zwavesettings.statusinfo.StatusInfoActivity
import javax.inject.Inject

class EditCustomParameterActivity : InjectableActivity(), ConfirmDialogListener, ChoiceDialogListener {

    companion object {
        private const val PARAMETER_KEY = "PARAMETER_KEY"
        private const val DEVICE_ID_KEY = "DEVICE_ID_KEY"
        private const val PARAMETER_EDIT_KEY = "PARAMETER_EDIT_KEY"
        /**
         * The two request codes let onActivityResult tell a display-format result from a data-size
         * result.
         */
        private const val REQUEST_CODE_FORMAT = 1
        private const val REQUEST_CODE_SIZE = 2

        /**
         * Result extras are read under these two names, so the picker screens must return their
         * values under the same strings.
         */
        private const val DATA_SIZE_KEY = "DATA_SIZE_KEY"
        private const val DISPLAY_FORMAT_KEY = "DISPLAY_FORMAT_KEY"

        @JvmStatic
        fun createIntent(context: Context?, deviceId: String, parameterKey: String?, parameterEdit: Boolean): Intent {
            val intent = Intent(context, EditCustomParameterActivity::class.java)
            intent.putExtra(DEVICE_ID_KEY, deviceId)
            intent.putExtra(PARAMETER_KEY, parameterKey)
            intent.putExtra(PARAMETER_EDIT_KEY, parameterEdit)
            return intent
        }
    }

    lateinit var binding: EditCustomParameterBinding
    /**
     * Each show method replaces these references, so they always point to the most recently
     * created dialog.
     */
    private var messageDialog: ConfirmDialog? = null
    private var confirmDialog: ChooseDialog? = null

    @Inject
    lateinit var viewModelFactory: EditCustomParameterViewModelProvider
    private val viewModel: ParameterEditViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_custom_parameter)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setupInputs()
    }

    /**
     * Runs when saveSuccess2 emits; pressing the button calls saveParameter on the view model.
     */
    private fun showChangesSavedDialog() {
        messageDialog = ConfirmDialog(this)
        messageDialog?.let {
            it.show()
            it.setTitleMessageAndButton(
                getString(R.string.ui8_changes_saved_will_be_applied),
                getString(R.string.ui8_changes_saved_will_be_applied_description),
                getString(R.string.ui8_got_it)
            )

            it.setConfirmListener(object : ConfirmDialogListener {
                override fun confirmAction() {
                    viewModel.saveParameter()
                }
            })
        }
    }

    /**
     * Runs when getAddSuccess emits; only the confirm button finishes the activity.
     */
    private fun showParameterAddedDialog() {
        messageDialog = ConfirmDialog(this)
        messageDialog?.let {
            it.show()
            it.setMessageAndButton(
                getString(R.string.ui8_parameter_added),
                getString(R.string.kOk)
            )

            it.setConfirmListener(object : ConfirmDialogListener {
                override fun confirmAction() {
                    finish()
                }
            })
            // The no-op dismiss listener means closing the dialog any other way leaves the screen
            // open.
            it.setOnDismissListener(NoOpDismissListener)
        }
    }

    /**
     * Stateless listener that does nothing when the dialog is dismissed.
     */
    private object NoOpDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
        }
    }

    private fun showDeleteConfirmDialog() {
        confirmDialog = ChooseDialog(this)
        confirmDialog?.let {
            it.show()
            // Not cancelable, so back or an outside touch cannot close it; the user must answer
            // yes or no.
            it.setCancelable(false)
            it.setupValuesWithoutTitle(this,0,getString(R.string.ui8_are_you_sure_delete_parameter));
            it.setupButtons(getString(R.string.kYes),getString(R.string.kNo));
        }
    }

    /**
     * The reason argument is ignored here and in chooseYes.
     */
    override fun chooseNo(reason: Int) {
        confirmDialog?.dismiss()
    }

    override fun chooseYes(reason: Int) {
        // This only requests deletion; the screen closes later, when getDeleteSuccess emits.
        viewModel.deleteParameter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK are ignored, so cancelling a picker leaves the format or
        // size unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FORMAT) {
            data?.let {
                val requiredStringExtra = it.getStringExtra(DISPLAY_FORMAT_KEY)
                // If the format extra is missing, the view model is not updated.
                requiredStringExtra?.let {
                    viewModel.setFormat(NumberBase.companion.fromKey(it))
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SIZE) {
            data?.let {
                // A missing size extra defaults to ByteSize.ONE.value, so fromValue always
                // receives an int.
                val requiredSizeExtra = it.getIntExtra(DATA_SIZE_KEY, ByteSize.ONE.value)
                viewModel.setDataSize(ByteSize.companion.fromValue(requiredSizeExtra))
            }
        }
    }

    private fun setupInputs() {
        // Each input falls back to null, or to false for the flag, when there is no intent or no
        // extra.
        val deviceId: String? =
            if(intent != null)  {
                intent?.getStringExtra(DEVICE_ID_KEY)
            } else {
                null
            }
        val parameterKey: String? = if(intent != null)  {
            intent?.getStringExtra(PARAMETER_KEY)
        } else {
            null
        }
        val parameterEditEnabled: Boolean = if(intent != null)  {
            intent?.getBooleanExtra(PARAMETER_EDIT_KEY,false) ?: false
        } else {
            false
        }

        // loadParameter is called only when an intent exists, and before the observers are
        // registered.
        intent?.let {
            viewModel.loadParameter(deviceId, parameterKey, parameterEditEnabled)
        }

        // The three watchers all call validateInput after every edit, so validation always sees
        // the latest name, id and desired value.
        binding.parameterNameET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.validateInput()
            }
        })

        binding.parameterIdET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.validateInput()
            }
        })

        binding.desiredValueET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.validateInput()
            }
        })
        observeViewModel()
    }

    private fun observeViewModel() {
        // Any emission, whatever its value, leaves the screen the same way as pressing back.
        viewModel.enabled2.observe(
            this as LifecycleOwner,
            Observer<Boolean> { super.onBackPressed() })

        // An emission hides the keyboard and opens the delete confirmation.
        viewModel.getDeleteVisible().observe(
            this as LifecycleOwner,
            Observer<Boolean> {
                DeviceViewHelper.hideSoftKeyboard(currentFocus)
                showDeleteConfirmDialog()
            })

        viewModel.saveSuccess2.observe(
            this as LifecycleOwner,
            Observer<Boolean> {
                DeviceViewHelper.hideSoftKeyboard(currentFocus)
                showChangesSavedDialog()
            })
        // The add path saves straight away, with no dialog first.
        viewModel.getAddRequested().observe(
            this as LifecycleOwner,
            Observer<Boolean> {
                DeviceViewHelper.hideSoftKeyboard(currentFocus)
                viewModel.saveParameter()
            })

        // Opens the display-format picker with the current format key; if the format or its key is
        // null, nothing is launched.
        viewModel.getCancelRequest().observe(
            this as LifecycleOwner,
            Observer<Boolean> {
                viewModel.getFormatType().value?.let {
                    it.key?.let {
                        startActivityForResult(
                            ParameterDisplayFormatActivity.createIntent(this, it),
                            REQUEST_CODE_FORMAT
                        )
                    }
                }
            })

        // Opens the data-size picker with the numeric value of the current size; if there is no
        // size, nothing happens.
        viewModel.getDeleteRequest().observe(
            this as LifecycleOwner,
            Observer<Boolean> {
                viewModel.getDataSize().value?.let {
                    startActivityForResult(DataSizeActivity.createIntent(this, it.value), REQUEST_CODE_SIZE)
                }
            })

        viewModel.getCloseRequest().observe(
            this as LifecycleOwner,
            Observer<Boolean> {
                // Starts the status info screen without finishing this one, so back returns here.
                startActivity(StatusInfoActivity.createIntent(this))
            })

        // After a successful edit or delete the screen closes directly, unlike an add, which first
        // shows a dialog.
        viewModel.getEditSuccess().observe(
            this as LifecycleOwner,
            Observer<Boolean> {
                finish()
            })

        viewModel.getAddSuccess().observe(
            this as LifecycleOwner,
            Observer<Boolean> {
                showParameterAddedDialog()
            })

        viewModel.getDeleteSuccess().observe(
            this as LifecycleOwner,
            Observer<Boolean> {
                finish()
            })

        // Each message is shown as a toast; a null value is passed to setMessage as it is.
        viewModel.messages.observe(
            this as LifecycleOwner,
            Observer<String?> {
                val messageBuilder = MessageDisplay.Builder(this)
                messageBuilder.setStyle(MessageDisplay.Style.TOAST)
                messageBuilder.setMessage(it)
                messageBuilder.show()
            })
    }
}
