/*
 * Result wrapper around one Favorites value, empty by default.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class Favorite(
    var favorites: Favorites = Favorites()
) : IResult
