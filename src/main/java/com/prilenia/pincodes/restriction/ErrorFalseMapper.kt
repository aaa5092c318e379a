/*
 * Returns false for any throwable; the error itself is not inspected.
 */
package com.prilenia.pincodes.restriction

import io.reactivex.functions.Function

object ErrorFalseMapper : Function<Throwable, Boolean> {

    override fun apply(t: Throwable): Boolean = false
}
