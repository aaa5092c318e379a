package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon
import io.reactivex.functions.Function

// Maps the accepted result to the true value
object ResultApprovedMapper : Function<ResultCommon, Boolean> {

    /**
     * Content is ignored; any result counts as approved.
     */
    override fun apply(result: ResultCommon): Boolean = true
}
