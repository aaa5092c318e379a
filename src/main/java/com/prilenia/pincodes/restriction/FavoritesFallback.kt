/*
 * On any error, yields a Favorite wrapping Favorites built from three empty lists, a fresh empty
 * value on each call.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.pojo.Favorite
import com.lordemex.data.ezlo.hub.nma.models.pojo.Favorites
import io.reactivex.functions.Function

object FavoritesFallback : Function<Throwable, Favorite> {

    override fun apply(t: Throwable): Favorite {
        return Favorite(Favorites(emptyList(), emptyList(), emptyList()))
    }
}
