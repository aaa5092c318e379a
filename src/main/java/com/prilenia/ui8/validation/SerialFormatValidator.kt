/*
 * Validation rule that accepts a serial only when isValidEzloSerial passes, and otherwise supplies
 * an EzloSerialForValExc and its description.
 */
package com.prilenia.ui8.validation

import com.prilenia.ui8.extensions.StringExtensionsKt.isValidEzloSerial
import com.prilenia.ui8.extensions.StringExtensionsKt.unwrapDoubleBrackets
import com.prilenia.ui8.mvvm.presentation.tools.validator.exception.EzloSerialForValExc
import com.prilenia.ui8.validation.rule.Rule

class SerialFormatValidator<T> : Rule<T> {

	override fun isValid(value: T): Boolean {
		// This cast is unchecked, so a value that is not a String throws ClassCastException.
		val input = value as String
		return isValidEzloSerial(input)
	}

	override fun createException(): Throwable {
		return EzloSerialForValExc()
	}

	override fun getDescription(): String {
		return unwrapDoubleBrackets("ezlo.error.message.serial_should_be_valid")
	}
}
