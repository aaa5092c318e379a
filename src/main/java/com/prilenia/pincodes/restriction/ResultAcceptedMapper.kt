package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon
import io.reactivex.functions.Function

// Maps the ResultCommon object to true value
object ResultAcceptedMapper : Function<ResultCommon, Boolean> {

    /**
     * Content is never checked; reaching this mapper alone means success.
     */
    override fun apply(result: ResultCommon): Boolean = true
}
