/*
 * Thrown as a ValidationException; reasonId is annotated @StringRes so lint checks that callers
 * pass string resources.
 */
package com.prilenia.ui8.mvvm.presentation.tools.validator.exception

import androidx.annotation.StringRes
import com.homeautomation.signature.R

class EmptyPasswordValExc(
    @StringRes
    override val reasonId: Int = R.string.ui7_validation_error_password
) : ValidationException()
