/*
 * Describes a validation failure through reasonId, a string resource id that callers can replace
 * at construction.
 */
package com.prilenia.ui8.mvvm.presentation.tools.validator.exception

import androidx.annotation.StringRes
import com.homeautomation.signature.R

class PasswordWiFiFormatValExc(
    @StringRes
    override val reasonId: Int = R.string.ui7_validation_error_password
) : ValidationException()
