/*
 * Reports a validation failure; callers may pass any @StringRes id, otherwise reasonId uses
 * ui7_validation_error_password.
 */
package com.prilenia.ui8.mvvm.presentation.tools.validator.exception

import androidx.annotation.StringRes
import com.homeautomation.signature.R

class EmailFormatValExc(
    @StringRes
    override val reasonId: Int = R.string.ui7_validation_error_password
) : ValidationException()
