/*
 * Returns the triggers field of the response as is, with no copying, filtering or reordering.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.pojo.Triggers
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.WhenTrigger
import io.reactivex.functions.Function

// Extracts the triggers list
object TriggersExtractor : Function<Triggers, List<WhenTrigger>> {

    override fun apply(t: Triggers): List<WhenTrigger> = t.triggers
}
