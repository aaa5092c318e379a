/*
 * Unwraps a Gateways response into its gateways list, returning that field directly with no
 * filtering.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.pojo.Gateway
import com.lordemex.data.ezlo.hub.nma.models.pojo.Gateways
import io.reactivex.functions.Function

object GatewaysExtractor : Function<Gateways, List<Gateway>> {

    override fun apply(gateways: Gateways): List<Gateway> {
        return gateways.gateways
    }
}
