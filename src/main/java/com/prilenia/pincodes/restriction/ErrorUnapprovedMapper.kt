package com.prilenia.pincodes.restriction

import io.reactivex.functions.Function

// Maps the failed result to the false value
object ErrorUnapprovedMapper : Function<Throwable, Boolean> {

    /**
     * The error is dropped without logging; only false remains.
     */
    override fun apply(error: Throwable): Boolean = false
}
