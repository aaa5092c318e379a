/*
 * Validation rule that rejects a serial value that is empty or blank, and pairs the failure with
 * an EzloSerialEmptyValExc and its description.
 */
package com.prilenia.ui8.validation

import android.text.TextUtils
import com.prilenia.ui8.extensions.StringExtensionsKt.unwrapDoubleBrackets
import com.prilenia.ui8.mvvm.presentation.tools.validator.exception.EzloSerialEmptyValExc
import com.prilenia.ui8.validation.rule.Rule

class EzloSerialEmptyValidator<T> : Rule<T> {

	override fun isValid(value: T): Boolean {
		val input = value as String
		// An input of only spaces and tabs trims to empty and fails, while any visible character
		// passes.
		return !TextUtils.isEmpty(input.trim())
	}

	override fun createException(): Throwable {
		return EzloSerialEmptyValExc()
	}

	override fun getDescription(): String {
		return unwrapDoubleBrackets("ezlo.error.message.serial_should_not_empty")
	}
}
