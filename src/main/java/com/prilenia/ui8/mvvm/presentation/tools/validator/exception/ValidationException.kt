package com.prilenia.ui8.mvvm.presentation.tools.validator.exception

import androidx.annotation.StringRes

/**
 * A value that failed validation; reasonId is the string resource that tells the user why.
 */
abstract class ValidationException : Exception() {
    @get:StringRes
    abstract val reasonId: Int
}
