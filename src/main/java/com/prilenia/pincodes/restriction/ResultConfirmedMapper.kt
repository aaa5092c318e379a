/*
 * Ignores every field of the ResultCommon and returns true for each one received.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon
import io.reactivex.functions.Function

// Confirms the given ResultCommon object
object ResultConfirmedMapper : Function<ResultCommon, Boolean> {

    override fun apply(result: ResultCommon): Boolean = true
}
