/*
 * Prints the stack trace of each error it receives to standard error, and does nothing else.
 */
package com.prilenia.pincodes.restriction

import io.reactivex.functions.Consumer

object DeviceListErrorLogger : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
