/*
 * Raises a validation failure whose reasonId is an Android string resource, defaulting to
 * ui7_validation_error_password.
 */
package com.prilenia.ui8.mvvm.presentation.tools.validator.exception

import androidx.annotation.StringRes
import com.homeautomation.signature.R

class DoorLockUserCodeFormatValExc(
    @StringRes
    override val reasonId: Int = R.string.ui7_validation_error_password
) : ValidationException()
