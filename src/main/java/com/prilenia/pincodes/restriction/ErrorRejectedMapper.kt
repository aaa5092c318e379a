package com.prilenia.pincodes.restriction

import io.reactivex.functions.Function

// Maps the Throwable to a false value
object ErrorRejectedMapper : Function<Throwable, Boolean> {

    /**
     * Error type and message are discarded; every failure reads the same.
     */
    override fun apply(error: Throwable): Boolean = false
}
