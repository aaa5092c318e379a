/*
 * Checked exception that declares no members beyond those of Exception.
 */
package com.lordemex.domain.nortek.qr.exceptions;

public class InvalidQrCodeException extends Exception {


}
