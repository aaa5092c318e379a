/*
 * Validation rule that rejects an email value that is empty or only whitespace, and pairs that
 * failure with an EmptyEmailValExc and a description.
 */
package com.prilenia.ui8.validation

import android.text.TextUtils
import com.prilenia.ui8.extensions.StringExtensionsKt.unwrapDoubleBrackets
import com.prilenia.ui8.mvvm.presentation.tools.validator.exception.EmptyEmailValExc
import com.prilenia.ui8.validation.rule.Rule

class EmptyEmailValidator<T> : Rule<T> {

	override fun isValid(value: T): Boolean {
		val input = value as String
		// Trimming first means an input of only spaces counts as empty.
		return !TextUtils.isEmpty(input.trim())
	}

	override fun createException(): Throwable {
		return EmptyEmailValExc()
	}

	override fun getDescription(): String {
		return unwrapDoubleBrackets("ezlo.error.message.provide_email")
	}
}
