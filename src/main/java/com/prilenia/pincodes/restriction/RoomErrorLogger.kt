/*
 * Prints the stack trace of each received throwable to standard error.
 */
package com.prilenia.pincodes.restriction

import io.reactivex.functions.Consumer

object RoomErrorLogger : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
