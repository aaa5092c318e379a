/*
 * Validation rule that accepts a password only when isValidPassword passes, and otherwise supplies
 * a PasswordFormatValExc and its description.
 */
package com.prilenia.ui8.validation

import com.prilenia.ui8.extensions.StringExtensionsKt.isValidPassword
import com.prilenia.ui8.extensions.StringExtensionsKt.unwrapDoubleBrackets
import com.prilenia.ui8.mvvm.presentation.tools.validator.exception.PasswordFormatValExc
import com.prilenia.ui8.validation.rule.Rule

class PasswordFormatValidator<T> : Rule<T> {

	override fun isValid(value: T): Boolean {
		// This cast is unchecked, so a value that is not a String throws ClassCastException.
		val input = value as String
		return isValidPassword(input)
	}

	override fun createException(): Throwable {
		return PasswordFormatValExc()
	}

	override fun getDescription(): String {
		return unwrapDoubleBrackets("ezlo.error.message.invalid_password")
	}
}
