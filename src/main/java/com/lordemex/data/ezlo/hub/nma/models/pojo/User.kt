/*
 * Holds a user's email, name, updated value and image id, each an empty string by default; only
 * profile may be null.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class User(var email: String = "",
                var name: String = "",
                var updated: String = "",
                var imageId: String = "",
                val profile: String? = null,
)
