/*
 * Validation rule that accepts a door-lock user code only when isValidDoorLockUserCodeSerial
 * passes, and otherwise supplies a DoorLockUserCodeFormatValExc and a length message.
 */
package com.prilenia.ui8.validation

import com.prilenia.ui8.extensions.StringExtensionsKt.isValidDoorLockUserCodeSerial
import com.prilenia.ui8.extensions.StringExtensionsKt.unwrapDoubleBrackets
import com.prilenia.ui8.mvvm.presentation.tools.validator.exception.DoorLockUserCodeFormatValExc
import com.prilenia.ui8.validation.rule.Rule

class UserCodeFormatValidator<T> : Rule<T> {

	override fun isValid(value: T): Boolean {
		// This cast is unchecked, so a value that is not a String throws ClassCastException.
		val input = value as String
		return isValidDoorLockUserCodeSerial(input)
	}

	override fun createException(): Throwable {
		return DoorLockUserCodeFormatValExc()
	}

	override fun getDescription(): String {
		return unwrapDoubleBrackets("device.doorlock.error.usercode_length")
	}
}
