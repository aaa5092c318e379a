/*
 * Holds the result of one password check: whether it is valid, its strength, message, colour and
 * failed rules.
 */
package com.prilenia.ui8.passwordvalidation.model

data class PasswordValidation
(
        val isValid: Boolean,
        val strength: Double,
        val strengthMessage: Int,
        val hexColor: String,
        val failedValidations: List<Int>
)
