/*
 * Maps every throwable to false, regardless of its type or message.
 */
package com.prilenia.pincodes.restriction

import io.reactivex.functions.Function

// Denies the failed result
object ErrorDeniedMapper : Function<Throwable, Boolean> {

    override fun apply(throwable: Throwable): Boolean = false
}
