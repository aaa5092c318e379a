/*
 * Holds the reason for a failed validation as a string resource id, ui7_validation_error_password
 * unless overridden.
 */
package com.prilenia.ui8.mvvm.presentation.tools.validator.exception

import androidx.annotation.StringRes
import com.homeautomation.signature.R

class EzloSerialEmptyValExc(
    @StringRes
    override val reasonId: Int = R.string.ui7_validation_error_password
) : ValidationException()
