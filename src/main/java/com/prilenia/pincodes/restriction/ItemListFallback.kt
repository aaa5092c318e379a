/*
 * Discards any error and emits an empty item list in its place.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.service.mios.ws.atom_device.Item
import io.reactivex.functions.Function

// Returns empty list
object ItemListFallback : Function<Throwable, List<Item>> {

    override fun apply(error: Throwable): List<Item> = emptyList()
}
