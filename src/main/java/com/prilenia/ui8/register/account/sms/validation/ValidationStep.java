package com.prilenia.ui8.register.account.sms.validation;

/**
 * The field of the SMS validation step the user is pointed at. The ordinal doubles as the action
 * id.
 */
public enum ValidationStep {
    VALIDATION_INPUT
}
