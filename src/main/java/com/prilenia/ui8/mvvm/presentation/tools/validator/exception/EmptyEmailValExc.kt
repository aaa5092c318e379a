/*
 * Carries a message resource id for a failed check by overriding the reasonId that
 * ValidationException declares.
 */
package com.prilenia.ui8.mvvm.presentation.tools.validator.exception

import androidx.annotation.StringRes
import com.homeautomation.signature.R

class EmptyEmailValExc(
    @StringRes
    override val reasonId: Int = R.string.ui7_validation_error_password
) : ValidationException()
