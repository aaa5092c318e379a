/*
 * Holds a single non-null adding string; no other field is declared.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class Operations(
    val adding: String
)
