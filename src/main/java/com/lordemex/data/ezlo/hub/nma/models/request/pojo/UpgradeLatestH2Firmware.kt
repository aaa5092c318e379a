/*
 * Request body that starts a hub software update with a single firmware upgrade action carrying
 * the given source and version.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class UpgradeLatestH2Firmware(val source: String, val version: String) : IRequestBody {
    override var method: String = "hub.software.update.execute"
    override var id: String = RequestUtils.generateId(method)
    var params: Params = Params(
        actions = listOf(
            Actions(
                "upgrade",
                source,
                -1,
                "firmware",
                version
            )
        )
    )

    class Params(
        var actions: List<Actions>
    ) : Serializable

    class Actions(
        var operation: String,
        var source: String,
        var snapshot: Int,
        var type: String,
        var version: String
    ) : Serializable
}
