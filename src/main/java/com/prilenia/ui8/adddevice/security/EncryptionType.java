/*
 * Lists three encryption options as plain constants with no data or behavior.
 */
package com.prilenia.ui8.adddevice.security;

public enum  EncryptionType
{
    ENCRYPTED_AND_AUTHENTICATION,
    ENCRYPTED,
    UNENCRYPTED
}
