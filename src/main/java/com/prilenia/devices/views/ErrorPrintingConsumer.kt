/*
 * RxJava error Consumer that only prints the received throwable's stack trace.
 */
package com.prilenia.devices.views

import io.reactivex.functions.Consumer

object ErrorPrintingConsumer: Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
