/*
 * Favorite entries as string lists for devices, items and rules, each empty by default.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class Favorites(
    val devices: List<String> = listOf(),
    val items: List<String> = listOf(),
    val rules: List<String> = listOf(),
)
