/*
 * Represents a failed validation check; reasonId names the string resource, by default
 * ui7_validation_error_password.
 */
package com.prilenia.ui8.mvvm.presentation.tools.validator.exception

import androidx.annotation.StringRes
import com.homeautomation.signature.R

class FieldsEquelesValExc(
    @StringRes
    override val reasonId: Int = R.string.ui7_validation_error_password
) : ValidationException()
