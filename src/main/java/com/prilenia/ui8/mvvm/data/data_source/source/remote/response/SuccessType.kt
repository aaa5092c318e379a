/*
 * Sealed success kinds with a non-null message; Success is the only subtype.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.response

sealed class SuccessType private constructor(val msg: String) {
    class Success(msg: String): SuccessType(msg)
}
