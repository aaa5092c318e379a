/*
 * Signals invalid input by carrying a @StringRes reasonId, which defaults to
 * ui7_validation_error_password when omitted.
 */
package com.prilenia.ui8.mvvm.presentation.tools.validator.exception

import androidx.annotation.StringRes
import com.homeautomation.signature.R

class PasswordFormatValExc(
    @StringRes
    override val reasonId: Int = R.string.ui7_validation_error_password
) : ValidationException()
