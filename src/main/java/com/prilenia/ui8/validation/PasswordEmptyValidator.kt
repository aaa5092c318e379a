/*
 * Validation rule that rejects a password that is empty or only whitespace, reporting it with an
 * EmptyPasswordValExc and its description.
 */
package com.prilenia.ui8.validation

import android.text.TextUtils
import com.prilenia.ui8.extensions.StringExtensionsKt.unwrapDoubleBrackets
import com.prilenia.ui8.mvvm.presentation.tools.validator.exception.EmptyPasswordValExc
import com.prilenia.ui8.validation.rule.Rule

class PasswordEmptyValidator<T> : Rule<T> {

	override fun isValid(value: T): Boolean {
		val input = value as String
		// The check trims only for the emptiness test, and the stored value is not changed.
		return !TextUtils.isEmpty(input.trim())
	}

	override fun createException(): Throwable {
		return EmptyPasswordValExc()
	}

	override fun getDescription(): String {
		return unwrapDoubleBrackets("ezlo.error.message.provide_password")
	}
}
