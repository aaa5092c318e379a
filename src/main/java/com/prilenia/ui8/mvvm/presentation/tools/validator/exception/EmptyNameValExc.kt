/*
 * Wraps a string resource id in a ValidationException so the failure reason can be resolved to
 * text.
 */
package com.prilenia.ui8.mvvm.presentation.tools.validator.exception

import androidx.annotation.StringRes
import com.homeautomation.signature.R

class EmptyNameValExc(
    @StringRes
    override val reasonId: Int = R.string.ui7_validation_error_password
) : ValidationException()
