/*
 * Lists the two relation block kinds, each paired with its lowercase string.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.scene

enum class RelationBlockType(val type: String) {
    OR("or"),
    AND("and");

    companion object {
        /**
         * Matches case-insensitively, so "AND" gives AND, while null or unknown text gives null.
         */
        fun get(type: String?): RelationBlockType? {
            RelationBlockType.values().forEach {
                if (type != null && type.lowercase() == it.type.lowercase()) {
                    return it
                }
            }

            return null
        }
    }
}
