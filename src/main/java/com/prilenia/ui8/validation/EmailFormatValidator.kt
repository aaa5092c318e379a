/*
 * Validation rule that accepts a value only when isValidEmail passes, and otherwise supplies an
 * EmailFormatValExc and the description unwrapped from its key.
 */
package com.prilenia.ui8.validation

import com.prilenia.ui8.extensions.StringExtensionsKt.isValidEmail
import com.prilenia.ui8.extensions.StringExtensionsKt.unwrapDoubleBrackets
import com.prilenia.ui8.mvvm.presentation.tools.validator.exception.EmailFormatValExc
import com.prilenia.ui8.validation.rule.Rule

class EmailFormatValidator<T> : Rule<T> {

	override fun isValid(value: T): Boolean {
		// This cast is unchecked, so a value that is not a String throws ClassCastException.
		val input = value as String
		return isValidEmail(input)
	}

	override fun createException(): Throwable {
		return EmailFormatValExc()
	}

	override fun getDescription(): String {
		return unwrapDoubleBrackets("ezlo.error.message.email_should_be_valid")
	}
}
