/*
 * Wraps a list of HubScene in a type that implements IResult.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes

import com.lordemex.data.ezlo.hub.nma.models.pojo.IResult

data class HubScenes(
    val scenes: List<HubScene>
) : IResult
