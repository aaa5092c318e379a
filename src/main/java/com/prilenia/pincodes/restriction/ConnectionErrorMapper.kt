/*
 * Maps every throwable to false, ignoring its type and message.
 */
package com.prilenia.pincodes.restriction

import io.reactivex.functions.Function

object ConnectionErrorMapper : Function<Throwable, Boolean> {

    override fun apply(t: Throwable): Boolean = false
}
