/*
 * Runs the change-password screen. It builds a presenter from the NewUserData parcel in the
 * launching intent and binds three observable password fields to the layout. Every edit to any of
 * those fields is forwarded to the presenter's submitPasswords. The presenter answers through the
 * view methods here, which update strength, match colour, dialogs and field shaking in the bound
 * widgets. Launcher.newIntent and createPresenter must agree on the "EXISTING_USER_DATA" extra
 * key.
 */
package com.prilenia.ui8.account.changepassword

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.homeautomation.signature.R
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.helpers.AppUtils
import com.prilenia.databinding.ChangePasswordBinding
import com.prilenia.ui8.base.views.TextInputLayoutWithError
import com.prilenia.ui8.base.BaseActivity
import com.prilenia.ui8.passwordvalidation.PasswordValidationUtils
import com.prilenia.ui8.passwordvalidation.model.PasswordValidation
import com.prilenia.ui8.register.RegisterState
import com.prilenia.ui8.register.manual.NewUserData
import com.prilenia.devicehelpers.DeviceViewHelper

class ChangePasswordActivity : BaseActivity<ChangePasswordFieldsView>(), ChangePasswordView {
    val passwordFields: PasswordFieldsHolder = PasswordFieldsHolder()
    private var errorDialog: ConfirmDialog? = null
    lateinit var binding: ChangePasswordBinding

    override fun createPresenter(): ChangePasswordPresenter {
        // The extra may be absent, so the presenter can receive null user data.
        val name = intent?.getParcelableExtra<NewUserData>("EXISTING_USER_DATA")
        return ChangePasswordPresenter(this, name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = resources.getString(R.string.ui7_changePassword)

        // The state wraps the presenter and is handed to the submit button once the binding
        // exists.
        val state = RegisterState(presenter)
        //Submit button label
        state.email.set(resources.getString(R.string.ui7_submit))
        // Binding is lateinit, so every later use of it depends on this assignment; calling a view
        // method before onCreate would throw.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password_ui8)
        binding.setViewModel(passwordFields)
        binding.handler = presenter
        // The strength widget gets the presenter, read back from the binding, as its listener.
        binding.passwordError.setListener(binding.handler)
        binding.newPasswordInput.setErrorListener(PasswordErrorListener(binding))
        binding.submitButton.setState(state)

        // Any change in one of the three fields re-submits all of them
        val callback = object : Observable.OnPropertyChangedCallback() {
            // The callback ignores which property fired and always sends all three current values,
            // so the presenter always compares complete sets.
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                presenter.submitPasswords(
                    passwordFields.oldPassword.get() as String?,
                    passwordFields.newPassword.get() as String?,
                    passwordFields.confirmPassword.get() as String?
                )
            }
        }
        passwordFields.oldPassword.addOnPropertyChangedCallback(callback)
        passwordFields.newPassword.addOnPropertyChangedCallback(callback)
        passwordFields.confirmPassword.addOnPropertyChangedCallback(callback)
    }


    /**
     * Despite the name, this only replaces any open warning dialog with a new one, so at most one
     * stays up. The presenter calls it when the old and new passwords are the same.
     */
    override fun clearPasswordFields() {
        errorDialog?.dismiss()
        errorDialog = ConfirmDialog(this).apply {
            show()
            setTitleAndMessage(
                getString(R.string.ui7_general_ucase_error),
                getString(R.string.ui7_select_different_password_warning)
            )
        }
    }

    /**
     * A match shows the validated colour with an empty message. A mismatch shows red with the
     * wrong-confirm text.
     */
    override fun showPasswordsMatch(passwordsMatch: Boolean) {
        if (passwordsMatch) {
            showPasswordStatus(
                R.color.ui8_confirm_password_validated,
                ""
            )
        } else if (!passwordsMatch) {
            showPasswordStatus(
                R.color.red_error_ui8,
                getString(R.string.ui7_account_WRONG_CONFIRM_PASSWORD)
                    ?: ""
            )
        }
    }

    override fun showPasswordChanged() {
        finish()
    }

    override fun setLoading(loading: Boolean) {
        showProgressBar(loading)
    }

    class PasswordErrorListener(private val binding: ChangePasswordBinding) :
        TextInputLayoutWithError.ErrorListener {
        override fun onErrorShown() {
            binding.passwordError.showError()
        }

        override fun onErrorCleared() {
            binding.passwordError.hideError()
        }

    }

    /**
     * Only the first entry is highlighted. The presenter lists fields in enum order, so
     * [NEW_PASSWORD, CONFIRM_PASSWORD] focuses and shakes newPasswordInput. An empty list does
     * nothing.
     */
    override fun onSelectionChanged(fields: List<PasswordField>) {
        if (fields.isNotEmpty()) {
            when (fields[0]) {
                PasswordField.OLD_PASSWORD -> binding.oldPasswordInput
                PasswordField.NEW_PASSWORD -> binding.newPasswordInput
                PasswordField.CONFIRM_PASSWORD -> binding.confirmPasswordInput
            }.let {
                it.onAction()
                DeviceViewHelper.shakeView(it)
            }
        }
    }

    /**
     * Writes the presenter's stored values back into the observed fields. This can fire the
     * callback again, and submitPasswords returns early when nothing differs.
     */
    override fun changePassword(oldPassword: String, newPassword: String, confirmNewPassword: String) {
        passwordFields.oldPassword.set(oldPassword)
        passwordFields.newPassword.set(newPassword)
        passwordFields.confirmPassword.set(confirmNewPassword)
    }

    /**
     * Color.parseColor throws IllegalArgumentException if hexColor is not a valid colour string.
     * The last argument passes the number of failed rules.
     */
    override fun showPasswordValidation(
        shouldShow: Boolean,
        passwordValidation: PasswordValidation
    ) {
        binding.passwordError
            .updateStrength(
                Color.parseColor(passwordValidation.hexColor),
                PasswordValidationUtils.getStrengthMessage(
                    this,
                    passwordValidation
                ),
                passwordValidation.strength,
                shouldShow,
                passwordValidation
                    .failedValidations
                    .size
            )
    }

    /**
     * Each failed rule id is resolved to text. The title is a name that AppUtils.getResourceId
     * maps to an id in the com.prilenia R.string class.
     */
    override fun showValidationErrors(title: String, failedValidations: List<Int>) {
        val items =
            Array<String?>(failedValidations.size) { "" }
        // The array is sized to the list, so this index fills every slot.
        var i = 0
        for (id in failedValidations) {
            items[i++] = getString(id)
        }
        showValidationDialog(
            AppUtils.getResourceId(
                title,
                com.prilenia.R.string::class.java
            ), items
        )
    }

    /**
     * A null message is shown as an empty string.
     */
    private fun showPasswordStatus(color: Int, message: String?) {
        binding.confirmPasswordError.showError(color, message ?: "")
    }

    /**
     * Items get no click listener, and the OK button only dismisses the dialog.
     */
    private fun showValidationDialog(titleId: Int, items: Array<String?>) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(titleId)
        builder.setItems(items, null)
        builder.setPositiveButton(android.R.string.ok, null)
        builder.show()
    }

    companion object Launcher {
        @JvmStatic
        fun newIntent(context: Context, existingUserData: NewUserData): Intent {
            return Intent(context, ChangePasswordActivity::class.java)
                .putExtra("EXISTING_USER_DATA", existingUserData)
        }
    }
}
