/*
 * Keeps the change-password form state between the screen and ChangePasswordUseCase. The old
 * password is held in a field, and the new and confirm pair is held in a NewUserData.Builder. Each
 * submitPasswords call stores the values, re-runs PasswordValidator on the built data, and reports
 * strength and match status to the view. On submit, every PasswordField is checked: invalid fields
 * go back for highlighting, an unchanged password brings up a warning, and otherwise the use case
 * runs. SavedState carries the values across recreation, and resume or setState pushes them back
 * into the view.
 */
package com.prilenia.ui8.account.changepassword

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.homeautomation.signature.R
import com.prilenia.messaging.BasePresenter
import com.prilenia.messaging.StateHolder
import com.prilenia.ui8.passwordvalidation.PasswordValidationUtils
import com.prilenia.ui8.passwordvalidation.PasswordValidator
import com.prilenia.ui8.passwordvalidation.model.PasswordRestrictions
import com.prilenia.ui8.passwordvalidation.model.PasswordValidation
import com.prilenia.ui8.register.manual.NewUserData
import com.lordemex.domain.account.tasks.ChangePasswordUseCase
import com.lordemex.domain.useCases.account.utils.HttpErrorUtils

class ChangePasswordPresenter(view: ChangePasswordView, data: NewUserData?) :
    BasePresenter<ChangePasswordView>(view), ChangePasswordFieldsView,
    StateHolder<ChangePasswordPresenter.SavedState> {
    private val userDataBuilder: NewUserData.Builder = NewUserData.Builder()
    private val restrictions: PasswordRestrictions
    private val passwordHandler: PasswordValidator
    private var oldPassword: String
    private var validation: PasswordValidation

    /**
     * Validation is computed at construction, so isFieldValid and onHintClicked have a result
     * before anything is typed.
     */
    init {
        restrictions = PasswordValidationUtils.loadRestrictions()
        passwordHandler = PasswordValidator(restrictions)
        oldPassword = ""
        userDataBuilder.copyFrom(data)
        validation = passwordHandler.validate(userDataBuilder.build())
    }

    /**
     * Both callbacks touch the view only while it is attached, so an async result arriving after
     * detach is dropped.
     */
    private fun changePassword(oldPassword: String, newPassword: String) {
        executeUseCaseWithProgress(ChangePasswordUseCase(oldPassword, newPassword), true)
            .subscribe(
                object : rx.functions.Action1<Boolean> {
                    override fun call(success: Boolean) {
                        if (isAttached) {
                            if (success) {
                                view.showPasswordChanged()
                            } else {
                                view.showMessage(R.string.ui7_failed_change_password)
                            }
                        }
                    }
                },
                object : rx.functions.Action1<Throwable> {
                    override fun call(ex: Throwable?) {
                        timber.log.Timber.e("error changing password: " + ex?.message)
                        if (isAttached) {
                            view.showMessage(mapChangeError(ex))
                        }
                    }
                })
    }

    /**
     * Only this exact server text maps to the invalid-old-password message. Any other exception, a
     * different message, or a null throwable gives the generic failure.
     */
    private fun mapChangeError(throwable: Throwable?): Int {
        if (throwable is HttpErrorUtils.ChangePasswordException) {
            val errorMessage = throwable.errorMessage
            if (errorMessage.contentEquals("ERROR:No matching username:password in database")) {
                return R.string.ui7_accountChangePasswordErrorInvalidOldPassword
            }
        }
        return R.string.ui7_failed_change_password
    }

    /**
     * Old only has to be non-empty, untrimmed, so "  " passes. New needs validator approval.
     * Confirm needs exact equality with no trimming, so "abc" against "abc " fails here even
     * though checkPasswordsMatch reports a match.
     */
    private fun isFieldValid(field: PasswordField): Boolean {
        when (field) {
            PasswordField.OLD_PASSWORD -> return !TextUtils.isEmpty(oldPassword)
            PasswordField.NEW_PASSWORD -> return validation.isValid
            PasswordField.CONFIRM_PASSWORD -> return TextUtils.equals(
                userDataBuilder.password,
                userDataBuilder.confirmPassword
            )
        }
    }

    /**
     * Trimming drops leading and trailing characters up to space, and null counts as "". So " abc"
     * and "abc\t" compare equal.
     */
    private fun checkPasswordsMatch(password: String?, confirm: String?) {
        view.showPasswordsMatch(
            TextUtils.equals(
                password?.trim { it <= ' ' } ?: "",
                confirm?.trim { it <= ' ' } ?: ""
            )
        )
    }

    /**
     * Fields are rewritten first and strength shown after. The match indicator is refreshed only
     * for a valid password.
     */
    private fun validateAndUpdate() {
        val password = userDataBuilder.password ?: ""
        view.changePassword(oldPassword, password, userDataBuilder.confirmPassword ?: "")

        //Show validation once a password is entered
        val shouldShow = !TextUtils.isEmpty(userDataBuilder.password)
        view.showPasswordValidation(shouldShow, validation)
        if (validation.isValid) {
            checkPasswordsMatch(userDataBuilder.password, userDataBuilder.confirmPassword)
        }
    }

    /**
     * Every field is checked rather than stopping at the first, so the view receives the full
     * list. For example, an empty old password plus a mismatched confirm yields [OLD_PASSWORD,
     * CONFIRM_PASSWORD].
     */
    override fun onManualSetupRequested() {
        val errorFields: MutableList<PasswordField> = ArrayList()
        for (f in PasswordField.values()) {
            if (!isFieldValid(f)) errorFields.add(f)
        }
        //We can only change to a valid password
        if (errorFields.isEmpty()) {
            //Same password
            if (oldPassword.trim() == userDataBuilder.password) {
                view.clearPasswordFields()
            } else {
                // The old password is sent trimmed, but the new one is sent as typed. The
                // same-password test above also trims only the old value, so old "pass " and new
                // "pass" count as unchanged.
                changePassword(oldPassword.trim(), userDataBuilder.password)
            }
        } else {
            view.onSelectionChanged(errorFields)
        }
    }

    override fun resume() {
        super.resume()
        validateAndUpdate()
    }

    override fun getState(): SavedState {
        return SavedState(userDataBuilder.build(), oldPassword)
    }

    /**
     * A null state is ignored. Validation is recomputed rather than restored, and the view is
     * updated now only if attached; otherwise resume does it.
     */
    override fun setState(savedState: SavedState?) {
        if (savedState != null) {
            oldPassword = savedState.oldPassword
            userDataBuilder.copyFrom(savedState.userData)
            validation = passwordHandler.validate(userDataBuilder.build())

            //Update view
            if (isAttached) validateAndUpdate()
        }
    }

    /**
     * The early return stops the loop in which changePassword writes fields, the fields fire
     * callbacks, and the values come back here unchanged.
     */
    override fun submitPasswords(
        oldPassword: String?,
        password: String?,
        confirmPassword: String?
    ) {
        //No changes
        if (TextUtils.equals(this.oldPassword, oldPassword)
            && TextUtils.equals(userDataBuilder.password, password)
            && TextUtils.equals(userDataBuilder.confirmPassword, confirmPassword)
        ) return
        this.oldPassword = oldPassword ?: ""
        userDataBuilder.setPassword(password)
        userDataBuilder.setConfirmPassword(confirmPassword)

        //Validate here
        validation = passwordHandler.validate(userDataBuilder.build())

        //Update UI
        val shouldShow = !TextUtils.isEmpty(userDataBuilder.password)
        view.showPasswordValidation(shouldShow, validation)

        //Check we have valid password to hide/show password mismatch error
        if (validation.isValid) {
            checkPasswordsMatch(userDataBuilder.password, userDataBuilder.confirmPassword)
        }
    }

    /**
     * The restrictions' language tag becomes the dialog title via the view's resource lookup.
     */
    override fun onHintClicked() {
        view.showValidationErrors(restrictions.validationLanguageTag, validation.failedValidations)
    }

    /**
     * Write and read order must match: userData, then oldPassword. Reading uses !!, so a missing
     * value throws.
     */
    data class SavedState(
        val userData: NewUserData,
        val oldPassword: String
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readParcelable<Parcelable>(NewUserData::class.java.classLoader)!! as NewUserData,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(userData, flags)
            parcel.writeString(oldPassword)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up a static field named CREATOR, which this named companion object
         * provides.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
