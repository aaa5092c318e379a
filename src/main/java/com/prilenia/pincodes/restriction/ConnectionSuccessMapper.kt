/*
 * Maps any ResultCommon to true without reading its fields, so only the arrival of a result
 * counts.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon
import io.reactivex.functions.Function

object ConnectionSuccessMapper : Function<ResultCommon, Boolean> {

    override fun apply(result: ResultCommon): Boolean = true
}
