/*
 * Kinds of failure an account update step can report.
 */
package com.lordemex.domain.useCases.account.utils;

public enum AccountUpdateFailure {
    FAILED_UPLOAD_IMAGE,
    FAILED_UPDATE_INFORMATION,
    FAILED_UPDATE_PERMISSION
}
