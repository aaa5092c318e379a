/*
 * Form fields that can fail validation; their ordinals also serve as action ids.
 */
package com.prilenia.ui8.register.credentials;

enum CredentialField {
    USERNAME,
    EMAIL,
    PASSWORD,
    CONFIRM_PASSWORD
}
