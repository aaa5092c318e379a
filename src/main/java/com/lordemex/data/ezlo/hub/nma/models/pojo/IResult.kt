package com.lordemex.data.ezlo.hub.nma.models.pojo

/**
 * The result part of a hub JSON-RPC reply; each result model implements it.
 */
interface IResult
