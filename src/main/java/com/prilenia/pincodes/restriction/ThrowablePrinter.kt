/*
 * Kotlin function that prints the given throwable's stack trace to standard error.
 */
package com.prilenia.pincodes.restriction

object ThrowablePrinter : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
