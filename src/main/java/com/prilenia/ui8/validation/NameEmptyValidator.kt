/*
 * Validation rule that rejects a name that is empty or only whitespace, reporting it with an
 * EmptyNameValExc and its description.
 */
package com.prilenia.ui8.validation

import android.text.TextUtils
import com.prilenia.ui8.extensions.StringExtensionsKt.unwrapDoubleBrackets
import com.prilenia.ui8.mvvm.presentation.tools.validator.exception.EmptyNameValExc
import com.prilenia.ui8.validation.rule.Rule

class NameEmptyValidator<T> : Rule<T> {

	override fun isValid(value: T): Boolean {
		val input = value as String
		// Trimming first makes an all-space name fail.
		return !TextUtils.isEmpty(input.trim())
	}

	override fun createException(): Throwable {
		return EmptyNameValExc()
	}

	override fun getDescription(): String {
		return unwrapDoubleBrackets("ezlo.error.message.name_should_not_empty")
	}
}
