/*
 * Validation rule that accepts a Wi-Fi password only by its length, and reports failure with a
 * PasswordWiFiFormatValExc.
 */
package com.prilenia.ui8.validation

import com.prilenia.ui8.extensions.StringExtensionsKt.unwrapDoubleBrackets
import com.prilenia.ui8.mvvm.presentation.tools.validator.exception.PasswordWiFiFormatValExc
import com.prilenia.ui8.validation.rule.Rule

class WifiPasswordLengthValidator<T> : Rule<T> {

	override fun isValid(value: T): Boolean {
		val input = value as String
		val count = input.length
		// The range is inclusive: 8 and 63 characters pass while 7 and 64 fail, and spaces count
		// because nothing is trimmed.
		return count in 8..63
	}

	override fun createException(): Throwable {
		return PasswordWiFiFormatValExc()
	}

	override fun getDescription(): String {
		return unwrapDoubleBrackets("ezlo.error.message.invalid_password")
	}
}
