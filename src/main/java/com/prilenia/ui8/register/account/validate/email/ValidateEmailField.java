/*
 * Names the single input field the email step can select.
 */
package com.prilenia.ui8.register.account.validate.email;

enum ValidateEmailField {
	EMAIL_INPUT
}
