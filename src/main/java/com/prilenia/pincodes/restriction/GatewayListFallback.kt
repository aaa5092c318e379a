/*
 * Swallows any throwable and yields an empty gateway list, so callers see no gateways.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.pojo.Gateway
import io.reactivex.functions.Function

// Returns empty list
object GatewayListFallback : Function<Throwable, List<Gateway>> {

    override fun apply(error: Throwable): List<Gateway> = emptyList()
}
