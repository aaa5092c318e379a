/*
 * Returns true for every ResultCommon, without looking at any of its fields.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon
import io.reactivex.functions.Function

object ResultSuccessMapper : Function<ResultCommon, Boolean> {

    override fun apply(result: ResultCommon): Boolean = true
}
