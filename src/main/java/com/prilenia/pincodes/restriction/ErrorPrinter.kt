/*
 * Prints each received throwable's stack trace to standard error and nothing more.
 */
package com.prilenia.pincodes.restriction

import io.reactivex.functions.Consumer

object ErrorPrinter : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
