/*
 * Builds request ids as the method name, then an underscore, then a random UUID.
 */
package com.lordemex.data.ezlo.hub.nma.utils

import java.util.UUID

object RequestUtils {

    fun generateId(method: String): String {
        return "${method}_${UUID.randomUUID()}"
    }

}
