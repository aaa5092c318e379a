/*
 * Validation rule for a generic field that rejects null, non-String, empty or blank values. Its
 * description names the field when one is given.
 */
package com.prilenia.ui8.validation

import android.text.TextUtils
import com.prilenia.ui8.extensions.StringExtensionsKt.unwrapDoubleBrackets
import com.prilenia.ui8.mvvm.presentation.tools.validator.exception.EmptyFieldValExc
import com.prilenia.ui8.validation.rule.Rule

class FieldEmptyValidator<T>(private val fieldName: String?) : Rule<T> {

	override fun isValid(value: T): Boolean {
		// A safe cast turns a value that is not a String into null, and TextUtils.isEmpty treats
		// null as empty, so it fails without throwing.
		val input = value as? String
		return !TextUtils.isEmpty(input?.trim())
	}

	override fun createException(): Throwable {
		return EmptyFieldValExc()
	}

	override fun getDescription(): String {
		// With a fieldName of "Email", the text is "Email " followed by the unwrapped
		// required-field template.
		return fieldName?.let {
			"$it ${unwrapDoubleBrackets("toast_template_field_required")}"
		} ?: kotlin.run {
			unwrapDoubleBrackets("ezlo.error.message.field_should_not_empty")
		}
	}
}
