package com.prilenia.pincodes.restriction

import io.reactivex.functions.Consumer

// Consumer that logs the error to console
object ErrorLogger : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        // Nothing is rethrown; the error ends here after printing.
        error.printStackTrace()
    }
}
