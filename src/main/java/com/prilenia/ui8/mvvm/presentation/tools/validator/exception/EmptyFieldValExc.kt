/*
 * Subclasses ValidationException with a constructor-supplied reasonId; leaving out the argument
 * falls back to ui7_validation_error_password.
 */
package com.prilenia.ui8.mvvm.presentation.tools.validator.exception

import androidx.annotation.StringRes
import com.homeautomation.signature.R

class EmptyFieldValExc(
    @StringRes
    override val reasonId: Int = R.string.ui7_validation_error_password
) : ValidationException()
